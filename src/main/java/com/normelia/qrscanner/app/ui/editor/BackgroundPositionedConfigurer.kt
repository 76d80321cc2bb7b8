package com.normelia.qrscanner.app.ui.editor

import androidx.core.content.ContextCompat
import builders.BackgroundBuilder

/**
 * Fills the background with the solid colour at position of solidColorListIntBackground. Reading
 * the colour throws unless the fragment is attached.
 */
class BackgroundPositionedConfigurer(
    private val fragment: ColorFragment,
    private val position: Int
) : (BackgroundBuilder) -> Unit {
    override fun invoke(scope: BackgroundBuilder) {
        scope.color = x4.k_2.b_2(ContextCompat.getColor(fragment.requireContext(), solidColorListIntBackground[position]))
    }
}
