/*
 * Writes a phone number as a wa.me link and reads one back. Display shows the number as it is
 * stored, while the link keeps only its digits.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Whatsapp(val phone: String) : Schema {
    override val schema = BarcodeSchema.WHATSAPP

    /**
     * wa.me takes the full international number as digits only, so "+1 555-0100" becomes
     * "https://wa.me/15550100".
     */
    override fun toBarcodeText(): String = PREFIX + phone.filter { it.isDigit() }
    override fun toFormattedText(): String = phone

    companion object {
        private const val PREFIX = "https://wa.me/"

        fun parse(text: String): Whatsapp? {
            if (!text.startsWithPrefix(PREFIX)) return null
            return Whatsapp(text.removePrefixText(PREFIX).substringBefore('?'))
        }
    }
}
