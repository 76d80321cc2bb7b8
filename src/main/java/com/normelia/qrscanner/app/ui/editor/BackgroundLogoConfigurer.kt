package com.normelia.qrscanner.app.ui.editor

import com.normelia.qrscanner.app.utils.QrOptionsHolder

/**
 * Keeps the logo of the current QrOptionsHolder.qrOptions, so a new background does not drop it.
 * With no options yet there is no logo.
 */
object BackgroundLogoConfigurer : (w4.j_2) -> Unit {
    override fun invoke(scope: w4.j_2) {
        QrOptionsHolder.qrOptions?.logo?.let {
            scope.drawable = it.drawable
            scope.size = it.size
            scope.padding = it.padding
        }
    }
}
