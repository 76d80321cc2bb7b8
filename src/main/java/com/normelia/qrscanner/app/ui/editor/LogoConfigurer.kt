/*
 * Function object that puts the given Drawable into a logo builder and sets the logo padding to
 * QrVectorLogoPadding(0.1f).
 */
package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable
import builders.LogoBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding

class LogoConfigurer(private val image: Drawable) : (LogoBuilder) -> Unit {
    override fun invoke(scope: LogoBuilder) {
        scope.drawable = image
        scope.padding = QrVectorLogoPadding(.1f)
    }
}
