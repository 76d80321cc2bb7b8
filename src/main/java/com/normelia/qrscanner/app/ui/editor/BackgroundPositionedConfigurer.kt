package com.normelia.qrscanner.app.ui.editor

import androidx.core.content.ContextCompat

/**
 * Fills the background with the solid colour at position of solidColorListIntBackground. Reading
 * the colour throws unless the fragment is attached.
 */
class BackgroundPositionedConfigurer(
    private val fragment: ColorFragment,
    private val position: Int
) : (w4.h_2) -> Unit {
    override fun invoke(scope: w4.h_2) {
        scope.color = x4.k_2.b_2(ContextCompat.getColor(fragment.requireContext(), solidColorListIntBackground[position]))
    }
}
