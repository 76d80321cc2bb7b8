/*
 * Unit tests of ParsedBarcode, which reads a stored Barcode's text according to its schema and
 * exposes typed fields. Each case wraps a text in a QR_CODE barcode with date 0 and checks the
 * fields that schema fills. The cases cover messaging and link schemas, calendar events whose
 * times come back as epoch milliseconds, and contacts given as MECARD or vCard text. Text the
 * schema's parser cannot read leaves the fields null.
 */
package com.normelia.qrscanner.app.model

import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class ParsedBarcodeTest {
    /**
     * Text and formattedText are the same string and only the schema changes between cases, so
     * each result depends on schema and text alone.
     */
    private fun parsed(schema: BarcodeSchema, text: String) =
        ParsedBarcode(Barcode(text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = schema, date = 0))

    @Test
    fun messagingFieldsComeFromTheirSchema() {
        // A MATMSG text fills address, subject and body from its TO, SUB and BODY parts.
        parsed(BarcodeSchema.EMAIL, "MATMSG:TO:a@b.example;SUB:S;BODY:B;;").run {
            assertEquals(listOf("a@b.example", "S", "B"), listOf(email, emailSubject, emailBody))
        }
        parsed(BarcodeSchema.SMS, "SMSTO:555:hi").run { assertEquals(listOf("555", "hi"), listOf(phone, smsBody)) }
        // A created phone is "tel:<number>", a scanned one the bare number.
        assertEquals(listOf("555", "555"), listOf("tel:555", "555").map { parsed(BarcodeSchema.PHONE, it).phone })
        // Only the SSID and password are checked; the WPA type is not.
        parsed(BarcodeSchema.WIFI, "WIFI:S:Home;T:WPA;P:pw;;").run { assertEquals(listOf("Home", "pw"), listOf(networkName, networkPassword)) }
        // geoUri keeps the coordinates and drops the query part.
        assertEquals("geo:1,2", parsed(BarcodeSchema.LOCATION, "geo:1,2?q=x").geoUri)
        parsed(BarcodeSchema.BOOKMARK, "MEBKM:TITLE:T;URL:https://u.example;;").run { assertEquals(listOf("T", "https://u.example"), listOf(bookmarkTitle, url)) }
        assertEquals("otpauth://totp/a", parsed(BarcodeSchema.OTP_AUTH, "otpauth://totp/a").otpUrl)
        // Text the schema's parser does not take leaves the fields empty.
        assertNull(parsed(BarcodeSchema.OTHER, "tel:555").phone)
    }

    @Test
    fun eventFieldsAreMillis() {
        // DTSTART and DTEND carry no zone suffix, so the expected values are parsed in the local
        // zone below.
        val p = parsed(BarcodeSchema.VEVENT, "BEGIN:VEVENT\nUID:u1\nSUMMARY:Party\nDESCRIPTION:Fun\nLOCATION:Home\nDTSTART:20240131T093000\nDTEND:20240131T180000\nEND:VEVENT")
        val start = SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse("202401310930")!!.time
        assertEquals(listOf("u1", "Party", "Fun", "Home"), listOf(p.eventUid, p.eventSummary, p.eventDescription, p.eventLocation))
        // Start date and start time both hold the full start instant, and 09:30 to 18:00 on the
        // same day is 8.5 h, or 30 600 000 ms, later.
        assertEquals(listOf(start, start, start + 30_600_000), listOf(p.eventStartDate, p.eventStartTime, p.eventEndDate))
    }

    @Test
    fun contactFieldsComeFromMeCardOrVCard() {
        // N:Lee,Ann gives the last name before the comma and the first name after it.
        parsed(BarcodeSchema.MECARD, "MECARD:N:Lee,Ann;TEL:555;EMAIL:a@b.example;ADR:Main St;ORG:ACME;URL:https://u.example;;").run {
            assertEquals(listOf("Ann", "Lee", "555", "a@b.example", "Main St", "ACME", "https://u.example"),
                listOf(firstName, lastName, phone, email, address, organization, url))
        }
        val vCard = "BEGIN:VCARD\nN:Lee;Ann\nTITLE:CEO\nTEL;TYPE=CELL:1\nTEL;TYPE=WORK:2\nTEL:3\nEMAIL;TYPE=HOME:a@b\nNOTE:n\nEND:VCARD"
        // A vCard scanned as a contact is saved under MECARD.
        parsed(BarcodeSchema.MECARD, vCard).run {
            assertEquals(listOf("Ann", "Lee", "CEO", "n", "a@b", "HOME"), listOf(firstName, lastName, jobTitle, note, email, emailType))
            // Phones keep their order with their TYPE values, and the third TEL has no TYPE, so
            // its type is null.
            assertEquals(listOf("1", "CELL", "2", "WORK", "3", null),
                listOf(phone, phoneType, secondaryPhone, secondaryPhoneType, tertiaryPhone, tertiaryPhoneType))
        }
    }
}
