/*
 * Handles e-mail codes both ways: toBarcodeText always writes MATMSG, while parse tries the
 * scanner's labelled text, then MATMSG, then mailto, in that order. MATMSG output reads back
 * through parseFields with escapes undone, except that an omitted subject or body returns as null
 * and a null address returns as an empty string.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.escapeChars
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.parseFields
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix
import java.net.URLDecoder

@Keep
data class Email(
    val address: String? = null,
    val subject: String? = null,
    val body: String? = null
) : Schema {
    override val schema = BarcodeSchema.EMAIL

    /**
     * Gives "MATMSG:TO:<address>;SUB:<subject>;BODY:<body>;;", leaving out an empty subject or
     * body.
     */
    override fun toBarcodeText(): String = buildString {
        append(MATMSG_PREFIX)
        append("TO:").append(address.orEmpty().escapeChars(SPECIAL_CHARS)).append(';')
        if (!subject.isNullOrEmpty()) append("SUB:").append(subject.escapeChars(SPECIAL_CHARS)).append(';')
        if (!body.isNullOrEmpty()) append("BODY:").append(body.escapeChars(SPECIAL_CHARS)).append(';')
        append(';')
    }

    override fun toFormattedText(): String = formatNonNull(address, subject, body)

    companion object {
        private const val MATMSG_PREFIX = "MATMSG:"
        private const val MAILTO_PREFIX = "mailto:"
        private const val SPECIAL_CHARS = "\\;"
        // (.*?) is lazy and DOT_MATCHES_ALL lets '.' match newlines, so address and subject end at
        // the first following label while the body may run over several lines.
        private val SCANNED = Regex("Address: (.*?)\nSubject: (.*?)\nBody: (.*)", RegexOption.DOT_MATCHES_ALL)

        /**
         * Reads MATMSG:TO:..;SUB:..;BODY:..;;, mailto:<address>?subject=..&body=.. (percent
         * decoded; a + stays a +) and the scanner's "Address: ..\nSubject: ..\nBody: .." (the body
         * runs to the end).
         */
        fun parse(text: String): Email? {
            SCANNED.matchEntire(text)?.destructured?.let { (address, subject, body) -> return Email(address, subject, body) }
            if (text.startsWithPrefix(MATMSG_PREFIX)) {
                val fields = text.removePrefixText(MATMSG_PREFIX).parseFields()
                return Email(address = fields["TO"], subject = fields["SUB"], body = fields["BODY"])
            }
            if (!text.startsWithPrefix(MAILTO_PREFIX)) return null
            val uri = text.removePrefixText(MAILTO_PREFIX)
            // Parameter names are lowercased, so Subject= counts as subject. A later repeat of a
            // name overwrites the earlier one, and a parameter without '=' gets an empty value.
            val query = uri.substringAfter('?', "").split('&').associate {
                it.substringBefore('=').lowercase() to decode(it.substringAfter('=', ""))
            }
            return Email(address = decode(uri.substringBefore('?')), subject = query["subject"], body = query["body"])
        }

        // + is turned into %2B first because URLDecoder reads + as a space, so a+b%20c decodes to
        // a+b c. A malformed % escape makes URLDecoder throw IllegalArgumentException.
        private fun decode(value: String): String = URLDecoder.decode(value.replace("+", "%2B"), "UTF-8")
    }
}
