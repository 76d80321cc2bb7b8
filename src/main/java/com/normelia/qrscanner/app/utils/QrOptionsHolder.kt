/*
 * Holds one process-wide QR style: it is null until set and shared by every reader.
 */
package com.normelia.qrscanner.app.utils

import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions

/**
 * The design editor's current QR style, shared by its tabs.
 */
object QrOptionsHolder {
    var qrOptions: QrVectorOptions? = null
}
