package com.normelia.qrscanner.app.ui.editor

/**
 * A single shared instance that gives light and dark pixels the same shape.
 */
object ShapesPixelConfigurer : (w4.l_2) -> Unit {
    override fun invoke(scope: w4.l_2) {
        val pixelShape = x4.q_2.h_2
        scope.lightPixel = pixelShape
        scope.darkPixel = pixelShape
    }
}
