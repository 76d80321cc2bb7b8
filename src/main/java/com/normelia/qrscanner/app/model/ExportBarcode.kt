package com.normelia.qrscanner.app.model

import com.google.zxing.BarcodeFormat

/**
 * The columns of a code that the history export writes.
 */
data class ExportBarcode(
    val date: Long,
    val format: BarcodeFormat,
    val text: String
)
