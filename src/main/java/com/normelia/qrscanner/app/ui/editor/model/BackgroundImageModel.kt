/*
 * Holds a nullable background image with a mutable selection flag, premium by default.
 */
package com.normelia.qrscanner.app.ui.editor.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class BackgroundImageModel(
    val image: Drawable?,
    var isChecked: Boolean = false,
    var isPremiumContent: Boolean = true,
)
