/*
 * Holds gradient start and end colors as plain integers, with no flags.
 */
package com.normelia.qrscanner.app.ui.editor.model

import androidx.annotation.Keep

@Keep
data class GradientIntColorModel(
    val startColor: Int,
    val endColor: Int,
)
