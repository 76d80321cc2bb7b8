/*
 * Checks BarcodeParser.parseSchema in two cases. For QR codes, the text's prefix or form picks the
 * schema; other formats keep the text unparsed as Other.
 */
package com.normelia.qrscanner.app.utils.usecase

import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.model.schema.Other
import org.junit.Assert.assertEquals
import org.junit.Test

class BarcodeParserTest {
    @Test
    fun qrTextIsToldApartByPrefix() {
        mapOf(
            "WIFI:S:a;T:WPA;P:b;;" to BarcodeSchema.WIFI,
            "MECARD:N:a;;" to BarcodeSchema.MECARD,
            "BEGIN:VCARD\nFN:a\nEND:VCARD" to BarcodeSchema.VCARD,
            "BEGIN:VEVENT\nSUMMARY:a\nEND:VEVENT" to BarcodeSchema.VEVENT,
            "mailto:a@b.example" to BarcodeSchema.EMAIL,
            "SMSTO:1:a" to BarcodeSchema.SMS,
            "tel:1" to BarcodeSchema.PHONE,
            "geo:1,2" to BarcodeSchema.LOCATION,
            "MEBKM:TITLE:a;URL:b;;" to BarcodeSchema.BOOKMARK,
            "Artist:a, Song:b" to BarcodeSchema.SPOTIFY,
            "viber://chat?number=1" to BarcodeSchema.VIBER,
            "https://wa.me/1" to BarcodeSchema.WHATSAPP,
            "https://example.com" to BarcodeSchema.URL,
            "just words" to BarcodeSchema.OTHER
        ).forEach { (text, schema) -> assertEquals(text, schema, BarcodeParser.parseSchema(BarcodeFormat.QR_CODE, text).schema) }
    }

    @Test
    fun otherFormatsKeepTheTextAsOther() {
        // The same tel: text that gives PHONE in a QR code stays Other when it comes from
        // CODE_128.
        assertEquals(Other("tel:1"), BarcodeParser.parseSchema(BarcodeFormat.CODE_128, "tel:1"))
    }
}
