/*
 * Used as a background builder block that sets a single solid colour chosen by list position.
 */
package com.normelia.qrscanner.app.ui.editor

import androidx.core.content.ContextCompat
import builders.BackgroundBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor

/**
 * Fills the background with the solid colour at position of solidColorListIntBackground. Reading
 * the colour throws unless the fragment is attached.
 */
class BackgroundPositionedConfigurer(
    private val fragment: ColorFragment,
    private val position: Int
) : (BackgroundBuilder) -> Unit {
    override fun invoke(scope: BackgroundBuilder) {
        // The colour resource is resolved against the fragment's context; a position outside 0 to
        // 11 throws from the list lookup.
        scope.color = QrVectorColor.Solid(ContextCompat.getColor(fragment.requireContext(), solidColorListIntBackground[position]))
    }
}
