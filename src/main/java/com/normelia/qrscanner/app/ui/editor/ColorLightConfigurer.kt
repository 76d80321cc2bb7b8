/*
 * Function object that sets a colors builder's light color to a solid color from the white
 * resource, read through the given fragment's resources at call time.
 */
package com.normelia.qrscanner.app.ui.editor

import builders.ColorsBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.normelia.qrscanner.app.R

class ColorLightConfigurer(private val fragment: ColorFragment) : (ColorsBuilder) -> Unit {
    override fun invoke(scope: ColorsBuilder) {
        scope.light = QrVectorColor.Solid(fragment.resources.getColor(R.color.white))
    }
}
