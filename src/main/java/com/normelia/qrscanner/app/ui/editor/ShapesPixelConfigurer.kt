package com.normelia.qrscanner.app.ui.editor

import builders.ShapesBuilder

/**
 * A single shared instance that gives light and dark pixels the same shape.
 */
object ShapesPixelConfigurer : (ShapesBuilder) -> Unit {
    override fun invoke(scope: ShapesBuilder) {
        val pixelShape = x4.q_2.h_2
        scope.lightPixel = pixelShape
        scope.darkPixel = pixelShape
    }
}
