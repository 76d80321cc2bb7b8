package com.normelia.qrscanner.app.ui.editor

import androidx.core.content.ContextCompat
import builders.ColorsBuilder

/**
 * Paints the dark modules with the solid colour at position of solidColorListIntBackground. Reading
 * the colour throws unless the fragment is attached.
 */
class PositionedColorConfigurer(
    private val fragment: ColorFragment,
    private val position: Int
) : (ColorsBuilder) -> Unit {
    override fun invoke(scope: ColorsBuilder) {
        scope.dark = x4.k_2.b_2(ContextCompat.getColor(fragment.requireContext(), solidColorListIntBackground[position]))
    }
}
