package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable

/**
 * Assigns the same bitmap drawable instance on every invocation.
 */
class BackgroundDrawableConfigurer(private val bitmapDrawable: Drawable) : (w4.h_2) -> Unit {
    override fun invoke(scope: w4.h_2) {scope.drawable = bitmapDrawable}
}
