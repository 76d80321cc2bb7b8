/*
 * Copies the light and dark pixel, ball and frame shapes from the shared QrOptionsHolder options
 * into a ShapesBuilder. QrOptionsHolder.qrOptions must be set first, or each access throws
 * NullPointerException.
 */
package com.normelia.qrscanner.app.ui.templates

import builders.ShapesBuilder
import com.normelia.qrscanner.app.utils.QrOptionsHolder

object ShapesConfigurer: (ShapesBuilder) -> Unit {
    override fun invoke(shapes: ShapesBuilder) {
        shapes.lightPixel = QrOptionsHolder.qrOptions!!.shapes.lightPixel
        shapes.ball = QrOptionsHolder.qrOptions!!.shapes.ball
        shapes.frame = QrOptionsHolder.qrOptions!!.shapes.frame
        shapes.darkPixel = QrOptionsHolder.qrOptions!!.shapes.darkPixel
    }
}
