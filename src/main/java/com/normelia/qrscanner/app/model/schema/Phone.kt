/*
 * Writes a number as a tel: code and reads one back. parse takes everything after the prefix as
 * the number, without checking its characters.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Phone(val phone: String) : Schema {
    override val schema = BarcodeSchema.PHONE

    override fun toBarcodeText(): String = PREFIX + phone
    override fun toFormattedText(): String = phone

    companion object {
        private const val PREFIX = "tel:"

        fun parse(text: String): Phone? {
            // Only text carrying the tel: prefix is read. Anything else gives null rather than an
            // empty Phone.
            if (!text.startsWithPrefix(PREFIX)) return null
            return Phone(text.removePrefixText(PREFIX))
        }
    }
}
