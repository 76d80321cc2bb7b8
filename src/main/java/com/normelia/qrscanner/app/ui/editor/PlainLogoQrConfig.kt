/*
 * Builder callback that sets a fixed padding of 0.1, turns off the fourth eye and adds the given
 * drawable as the logo.
 */
package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable
import builders.OptionsBuilder

class PlainLogoQrConfig(
    /** Logo image */
    private val image: Drawable
) : (OptionsBuilder) -> Unit {
    /**
     * Configure QR Code drawable
     */
    override fun invoke(it: OptionsBuilder) {
        it.padding = .1f
        it.fourthEyeEnabled = false
        it.logo(
            LogoConfigurer(image)
        )
    }

}
