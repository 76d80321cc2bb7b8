/*
 * Copies drawable, padding, shape and size from the shared QrOptionsHolder logo options into a
 * LogoBuilder. QrOptionsHolder.qrOptions must be non-null before invoking.
 */
package com.normelia.qrscanner.app.ui.templates

import builders.LogoBuilder
import com.normelia.qrscanner.app.utils.QrOptionsHolder

object LogoConfigurer: (LogoBuilder) -> Unit {
    override fun invoke(logo: LogoBuilder) {
        logo.drawable = QrOptionsHolder.qrOptions!!.logo.drawable
        logo.padding = QrOptionsHolder.qrOptions!!.logo.padding
        logo.shape = QrOptionsHolder.qrOptions!!.logo.shape
        logo.size = QrOptionsHolder.qrOptions!!.logo.size
    }
}
