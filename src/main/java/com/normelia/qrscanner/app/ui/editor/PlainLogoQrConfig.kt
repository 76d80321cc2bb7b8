package com.normelia.qrscanner.app.ui.editor

import android.graphics.drawable.Drawable

/**
 * Fixed padding of 0.1 and no fourth eye; the image is always added.
 */
class PlainLogoQrConfig(
    /** Logo image */
    private val image: Drawable
) : (w4.k_2) -> Unit {
    /**
     * Configure QR Code drawable
     */
    override fun invoke(it: w4.k_2) {
        it.padding = .1f
        it.fourthEyeEnabled = false
        it.e(
            LogoConfigurer(image)
        )
    }

}
