package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.BitmapDrawable

/**
 * Assigns the same bitmap drawable instance on every invocation.
 */
class BackgroundDrawableConfigurer(private val bitmapDrawable: BitmapDrawable) : (w4.h_2) -> Unit {
    override fun invoke(scope: w4.h_2) {scope.drawable = bitmapDrawable}
}
