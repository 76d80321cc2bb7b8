/*
 * Function object that sets a background builder's drawable to the Drawable given at construction.
 */
package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable
import builders.BackgroundBuilder

class BackgroundDrawableConfigurer(private val bitmapDrawable: Drawable) : (BackgroundBuilder) -> Unit {
    override fun invoke(scope: BackgroundBuilder) {scope.drawable = bitmapDrawable}
}
