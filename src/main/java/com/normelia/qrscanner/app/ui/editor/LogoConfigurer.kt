package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable
import builders.LogoBuilder

/**
 * Sets the logo drawable together with a fixed padding on each invocation.
 */
class LogoConfigurer(private val image: Drawable) : (LogoBuilder) -> Unit {
    override fun invoke(scope: LogoBuilder) {
        scope.drawable = image
        scope.padding = x4.o_2.b_2()
    }
}
