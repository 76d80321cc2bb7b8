/*
 * Pairs start and end color strings with a required selection flag, premium by default.
 */
package com.normelia.qrscanner.app.ui.editor.model

import androidx.annotation.Keep

@Keep
data class GradientColorModel(
    val startColor: String,
    val endColor: String,
    var isChecked: Boolean,
    var isPremiumItem: Boolean = true
)
