/*
 * Holds one color string, unselected and premium unless the caller says otherwise.
 */
package com.normelia.qrscanner.app.ui.editor.model

import androidx.annotation.Keep

@Keep
data class SolidColorModel(
    val colorString: String,
    var isChecked: Boolean = false,
    var isPremiumItem: Boolean = true
)
