/*
 * Maps a Viber chat link to a phone number and back: toBarcodeText escapes the + after PREFIX,
 * parse reverses that, and toFormattedText shows the bare number.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Viber(val phone: String) : Schema {
    override val schema = BarcodeSchema.VIBER

    /**
     * The leading + of the number is written as %2B, as a query value needs.
     */
    override fun toBarcodeText(): String = PREFIX + phone.replace("+", "%2B")
    override fun toFormattedText(): String = phone

    companion object {
        private const val PREFIX = "viber://chat?number="

        fun parse(text: String): Viber? {
            if (!text.startsWithPrefix(PREFIX)) return null
            return Viber(text.removePrefixText(PREFIX).replace("%2B", "+", ignoreCase = true))
        }
    }
}
