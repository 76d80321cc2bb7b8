/*
 * Sets the dark-module colour of a QR design to one solid colour picked by tile position, as a
 * function the QR colour builder calls.
 */
package com.normelia.qrscanner.app.ui.editor

import androidx.core.content.ContextCompat
import builders.ColorsBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor

/**
 * Paints the dark modules with the solid colour at position of solidColorListIntBackground. Reading
 * the colour throws unless the fragment is attached.
 */
class PositionedColorConfigurer(
    private val fragment: ColorFragment,
    private val position: Int
) : (ColorsBuilder) -> Unit {
    override fun invoke(scope: ColorsBuilder) {
        // Entries of solidColorListIntBackground are colour resource ids, resolved on every call;
        // a position outside the list throws before any colour is set.
        scope.dark = QrVectorColor.Solid(ContextCompat.getColor(fragment.requireContext(), solidColorListIntBackground[position]))
    }
}
