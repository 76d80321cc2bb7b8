/*
 * Maps a scanned code's format and text to a single Schema value, falling back to Other so the
 * result is never null.
 */
package com.normelia.qrscanner.app.utils.usecase

import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.schema.Bookmark
import com.normelia.qrscanner.app.model.schema.Email
import com.normelia.qrscanner.app.model.schema.Geo
import com.normelia.qrscanner.app.model.schema.MeCard
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Phone
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Sms
import com.normelia.qrscanner.app.model.schema.Spotify
import com.normelia.qrscanner.app.model.schema.Url
import com.normelia.qrscanner.app.model.schema.VCard
import com.normelia.qrscanner.app.model.schema.VEvent
import com.normelia.qrscanner.app.model.schema.Viber
import com.normelia.qrscanner.app.model.schema.Whatsapp
import com.normelia.qrscanner.app.model.schema.Wifi

object BarcodeParser {
    /**
     * Only QR codes are told apart by their text; the schemas are tried by their prefixes, the
     * WhatsApp link before the plain link. Any other format, and text no schema takes, give
     * Other(text).
     */
    fun parseSchema(format: BarcodeFormat, text: String): Schema {
        // Example: a Data Matrix code holding Wi-Fi text still gives Other(text), because this
        // check comes before any parse.
        if (format != BarcodeFormat.QR_CODE) return Other(text)
        // Each parse returns null for text it does not take, so the elvis chain moves on to the
        // next one. The first non-null result wins, so a schema placed earlier shadows later ones
        // for text both would accept.
        return Wifi.parse(text)
            ?: MeCard.parse(text)
            ?: VCard.parse(text)
            ?: VEvent.parse(text)
            ?: Email.parse(text)
            ?: Sms.parse(text)
            ?: Phone.parse(text)
            ?: Geo.parse(text)
            ?: Bookmark.parse(text)
            ?: Spotify.parse(text)
            ?: Viber.parse(text)
            ?: Whatsapp.parse(text)
            ?: Url.parse(text)
            ?: Other(text)
    }
}
