package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable

/**
 * Sets the logo drawable together with a fixed padding on each invocation.
 */
class LogoConfigurer(private val image: Drawable) : (w4.j_2) -> Unit {
    override fun invoke(scope: w4.j_2) {
        scope.drawable = image
        scope.padding = x4.o_2.b_2()
    }
}
