/*
 * Sets the dark-module colour of a QR design to one entry of a gradient list, as a function the QR
 * colour builder calls.
 */
package com.normelia.qrscanner.app.ui.editor

import builders.ColorsBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.normelia.qrscanner.app.ui.editor.model.GradientIntColorModel

/**
 * Paints the dark modules with the gradient at position. Light modules stay transparent, so the
 * preview's own background shows through them.
 */
class GradientColorConfigurer(
    private val list: List<GradientIntColorModel>,
    private val position: Int
) : (ColorsBuilder) -> Unit {
    override fun invoke(scope: ColorsBuilder) {
        // position indexes list directly, so a value outside 0 until list.size throws
        // IndexOutOfBoundsException; the gradient runs from the entry's startColor to its
        // endColor.
        scope.dark = QrVectorColor.LinearGradient(list[position].startColor, list[position].endColor)
    }
}
