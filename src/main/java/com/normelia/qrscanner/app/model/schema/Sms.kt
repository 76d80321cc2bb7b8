/*
 * Encodes an SMS as SMSTO:phone:message and reads both that form and the sms: URI form. An empty
 * message comes back as null, and a missing phone or message is written as empty, so Sms() gives
 * "SMSTO::".
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix
import java.net.URLDecoder

@Keep
data class Sms(
    val phone: String? = null,
    val message: String? = null
) : Schema {
    override val schema = BarcodeSchema.SMS

    /**
     * Gives "SMSTO:<phone>:<message>".
     */
    override fun toBarcodeText(): String = SMSTO_PREFIX + phone.orEmpty() + ":" + message.orEmpty()

    override fun toFormattedText(): String = formatNonNull(phone, message)

    companion object {
        private const val SMSTO_PREFIX = "SMSTO:"
        private const val SMS_PREFIX = "sms:"

        /**
         * Reads SMSTO:<phone>:<message> and sms:<phone>?body=<message>; the sms: form also takes &
         * in place of ?, as the result screen writes it.
         */
        fun parse(text: String): Sms? {
            if (text.startsWithPrefix(SMSTO_PREFIX)) {
                val rest = text.removePrefixText(SMSTO_PREFIX)
                // Only the first ':' splits phone from message, so the message may contain colons.
                // "SMSTO:123:a:b" gives phone "123" and message "a:b", and "SMSTO:123" gives
                // message null.
                return Sms(phone = rest.substringBefore(':'), message = rest.substringAfter(':', "").ifEmpty { null })
            }
            if (!text.startsWithPrefix(SMS_PREFIX)) return null
            val rest = text.removePrefixText(SMS_PREFIX)
            // The phone ends at the first ? or &, so "sms:123&body=hi" gives "123".
            val phone = rest.split('?', '&').first()
            val body = rest.substringAfter("body=", "").substringBefore('&')
            // Each '+' becomes %2B before decoding, so a literal plus in the body stays a plus
            // instead of turning into a space. A missing body gives null.
            return Sms(phone = phone, message = URLDecoder.decode(body.replace("+", "%2B"), "UTF-8").ifEmpty { null })
        }
    }
}
