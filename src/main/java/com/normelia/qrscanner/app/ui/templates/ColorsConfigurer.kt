/*
 * Copies the four QR colors from the shared QrOptionsHolder options into a ColorsBuilder.
 * QrOptionsHolder.qrOptions must be set before invoking, or the first access throws
 * NullPointerException.
 */
package com.normelia.qrscanner.app.ui.templates

import builders.ColorsBuilder
import com.normelia.qrscanner.app.utils.QrOptionsHolder

object ColorsConfigurer: (ColorsBuilder) -> Unit {
    override fun invoke(colors: ColorsBuilder) {
        colors.dark = QrOptionsHolder.qrOptions!!.colors.dark
        colors.ball = QrOptionsHolder.qrOptions!!.colors.ball
        colors.frame = QrOptionsHolder.qrOptions!!.colors.frame
        colors.light = QrOptionsHolder.qrOptions!!.colors.light
    }
}
