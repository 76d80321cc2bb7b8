/*
 * Writes a network's name, security type and password as WIFI: text and reads the same fields back
 * through the shared field parser. The name and password are escaped on the way out, while the
 * type is written as given.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.escapeChars
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.parseFields
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

/**
 * encryption is "WPA", "WEP" or "nopass".
 */
@Keep
data class Wifi(
    val encryption: String? = null,
    val ssid: String? = null,
    val password: String? = null
) : Schema {
    override val schema = BarcodeSchema.WIFI

    /**
     * Gives "WIFI:S:<ssid>;T:<encryption>;P:<password>;;". An open network (nopass) or an empty
     * password writes no P field.
     */
    override fun toBarcodeText(): String = buildString {
        append(PREFIX)
        // S is always written, even when empty, so Wifi() gives "WIFI:S:;;".
        append("S:").append(ssid.orEmpty().escapeChars(SPECIAL_CHARS)).append(';')
        if (!encryption.isNullOrEmpty()) append("T:").append(encryption).append(';')
        // The comparison with "nopass" is exact and case-sensitive, so "NOPASS" with a password
        // still writes P.
        if (!password.isNullOrEmpty() && encryption != "nopass") {
            append("P:").append(password.escapeChars(SPECIAL_CHARS)).append(';')
        }
        append(';')
    }

    override fun toFormattedText(): String = formatNonNull(ssid, encryption, password)

    companion object {
        private const val PREFIX = "WIFI:"
        // These are the characters escaped in the name and the password: backslash, semicolon,
        // comma, colon and double quote.
        private const val SPECIAL_CHARS = "\\;,:\""

        fun parse(text: String): Wifi? {
            if (!text.startsWithPrefix(PREFIX)) return null
            val fields = text.removePrefixText(PREFIX).parseFields()
            // A missing key gives a null field, and keys other than T, S and P are ignored.
            return Wifi(encryption = fields["T"], ssid = fields["S"], password = fields["P"])
        }
    }
}
