/*
 * Wraps a single phone value as a Line schema entry: toBarcodeText writes PREFIX then phone, and
 * parse accepts text only when it starts with PREFIX, keeping the rest as the phone.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
class Line(val phone: String) : Schema {
    override val schema: BarcodeSchema
        get() = BarcodeSchema.Line

    override fun toBarcodeText(): String {
        return buildString {
            append(PREFIX)
            append(phone)
        }
    }

    override fun toFormattedText(): String {
        return phone
    }

    companion object {
        private const val PREFIX = ""
        fun parse(text: String): Line? {
            if (!text.startsWithPrefix(PREFIX)) {
                return null
            }
            // Everything after the prefix becomes phone unchanged, with no further validation.
            val phone = text.removePrefixText(PREFIX)
            return Line(phone = phone)
        }
    }
}
