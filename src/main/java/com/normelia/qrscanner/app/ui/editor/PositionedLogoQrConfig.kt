package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable
import builders.OptionsBuilder
import com.normelia.qrscanner.app.ui.templates.ColorsConfigurer
import com.normelia.qrscanner.app.ui.templates.ShapesConfigurer
import com.normelia.qrscanner.app.utils.QrOptionsHolder

/**
 * Keeps padding, fourth eye and code shape from the current QrOptionsHolder.qrOptions, which must
 * be non-null. Position 0 adds no image.
 */
class PositionedLogoQrConfig(
    /** Position of the chosen item in the logo list */
    private val position: Int,
    /** Logo image */
    private val image: Drawable
) : (OptionsBuilder) -> Unit {
    /**
     * Configure QR Code drawable
     */
    override fun invoke(it: OptionsBuilder) {
        it.padding =
            QrOptionsHolder.qrOptions!!.padding
        it.fourthEyeEnabled =
            QrOptionsHolder.qrOptions!!.fourthEyeEnabled
        it.codeShape =
            QrOptionsHolder.qrOptions!!.codeShape
        // the first item adds no image
        if (position != 0) {
            it.logo(
                LogoConfigurer(image)
            )
        }
        it.shapes(
            ShapesConfigurer, true
        )
        it.colors(
            ColorsConfigurer
        )
    }

}
