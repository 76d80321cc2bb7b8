/*
 * Models the content a styled QR code carries, one case per kind, each turning itself into the
 * text the QR library encodes. Text and Url pass through unchanged; the others reuse the schema
 * classes' toBarcodeText, so both paths produce the same format.
 */
package content

import com.github.alexzhirkevich.customqrgenerator.QrData
import com.normelia.qrscanner.app.model.schema.MeCard
import com.normelia.qrscanner.app.model.schema.Wifi as WifiSchema
import com.normelia.qrscanner.app.model.schema.Email as EmailSchema
import com.normelia.qrscanner.app.model.schema.Phone as PhoneSchema

/**
 * What the styled QR code shows, encoded in the same text formats as the created codes.
 */
sealed class ParsedContent : QrData {
    data class Text(val text: String) : ParsedContent() {
        override fun encode(): String = text
    }

    data class Email(val address: String, val subject: String, val body: String) : ParsedContent() {
        override fun encode(): String = EmailSchema(address, subject, body).toBarcodeText()
    }

    data class Contact(val name: String, val organization: String, val phone: String, val email: String, val address: String) : ParsedContent() {
        /**
         * Named arguments map each field to MeCard, so Contact's own parameter order does not
         * matter.
         */
        override fun encode(): String =
            MeCard(name = name, phone = phone, email = email, address = address, organization = organization).toBarcodeText()
    }

    data class Url(val url: String) : ParsedContent() {
        override fun encode(): String = url
    }

    data class Phone(val phone: String) : ParsedContent() {
        override fun encode(): String = PhoneSchema(phone).toBarcodeText()
    }

    /**
     * The scan gives no encryption type here, so a network with a password is written as WPA and
     * one without as open.
     */
    data class Wifi(val ssid: String, val password: String) : ParsedContent() {
        /**
         * Example: password "" gives type "nopass", and password "abc" gives "WPA"; the ssid is
         * passed unchanged.
         */
        override fun encode(): String =
            WifiSchema(if (password.isEmpty()) "nopass" else "WPA", ssid, password).toBarcodeText()
    }
}
