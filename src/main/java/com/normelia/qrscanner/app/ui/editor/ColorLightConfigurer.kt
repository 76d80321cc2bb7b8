package com.normelia.qrscanner.app.ui.editor

import com.normelia.qrscanner.app.R

/**
 * Sets light to the white color resource. Reading resources throws unless the fragment is
 * attached.
 */
class ColorLightConfigurer(private val fragment: ColorFragment) : (w4.i_2) -> Unit {
    override fun invoke(scope: w4.i_2) {
        scope.light = x4.k_2.b_2(fragment.resources.getColor(R.color.white))
    }
}
