/*
 * Sets both light and dark pixels of a shapes builder to the library's default vector pixel shape,
 * as one shared function object.
 */
package com.normelia.qrscanner.app.ui.editor

import builders.ShapesBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

object ShapesPixelConfigurer : (ShapesBuilder) -> Unit {
    override fun invoke(scope: ShapesBuilder) {
        val pixelShape = QrVectorPixelShape.Default
        scope.lightPixel = pixelShape
        scope.darkPixel = pixelShape
    }
}
