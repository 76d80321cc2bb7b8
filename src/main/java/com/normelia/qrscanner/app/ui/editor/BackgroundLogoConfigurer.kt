/*
 * Used as a logo builder block: it copies drawable, size and padding from the held options onto
 * the builder, and with no options or no logo it leaves the builder untouched.
 */
package com.normelia.qrscanner.app.ui.editor

import builders.LogoBuilder
import com.normelia.qrscanner.app.utils.QrOptionsHolder

/**
 * Keeps the logo of the current QrOptionsHolder.qrOptions, so a new background does not drop it.
 * With no options yet there is no logo.
 */
object BackgroundLogoConfigurer : (LogoBuilder) -> Unit {
    override fun invoke(scope: LogoBuilder) {
        QrOptionsHolder.qrOptions?.logo?.let {
            scope.drawable = it.drawable
            scope.size = it.size
            scope.padding = it.padding
        }
    }
}
