/*
 * Tests of the schema classes in both directions: toBarcodeText writes the text a code is
 * generated from, and each parse reads such text back into the same class. Round trips compare the
 * parsed object with the one that was written, and parse returning null marks text the schema does
 * not accept. Wi-Fi and MATMSG escape special characters, MECARD and vCard join address parts, and
 * VEvent merges a day with a separate time of day into one timestamp.
 */
package com.normelia.qrscanner.app.model.schema

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class SchemaTextTest {
    /**
     * Parses in the device zone with US names, matching the local-time fields VEvent writes.
     */
    private fun millis(pattern: String, value: String) = SimpleDateFormat(pattern, Locale.US).parse(value)!!.time

    @Test
    fun linkSchemasWriteTheLinkAsTyped() {
        val link = "https://example.com/me"
        // These link schemas write their URL unchanged; the object's own text is the failure
        // message.
        listOf(PayPal(url = link), Reddit(url = link), Skype(url = link), Pinterest(url = link), Url(link), Other(link), Facebook(url = link))
            .forEach { assertEquals(it.toString(), link, it.toBarcodeText()) }
        assertEquals("tel:+15550100", Phone("+15550100").toBarcodeText())
        // The leading plus sign is percent-encoded as %2B in the Viber link.
        assertEquals("viber://chat?number=%2B15550100", Viber("+15550100").toBarcodeText())
        // Everything but digits is dropped from the number, so "+1 555-0100" becomes 15550100 in
        // the link.
        assertEquals("https://wa.me/15550100", Whatsapp("+1 555-0100").toBarcodeText())
        assertEquals("geo:52.52,13.40", Geo("52.52", "13.40").toBarcodeText())
        assertEquals("SMSTO:5550100:Hi there", Sms("5550100", "Hi there").toBarcodeText())
    }

    @Test
    fun wifiWritesEncryptionAndEscapes() {
        assertEquals("WIFI:S:Home;T:WPA;P:pw;;", Wifi("WPA", "Home", "pw").toBarcodeText())
        assertEquals("WIFI:S:Home;T:WEP;P:pw;;", Wifi("WEP", "Home", "pw").toBarcodeText())
        // With nopass the password field is left out entirely.
        assertEquals("WIFI:S:Cafe;T:nopass;;", Wifi("nopass", "Cafe", "ignored").toBarcodeText())
        val odd = Wifi("WPA", "My;Net", "a:b\\c")
        // Semicolons, colons and backslashes are each preceded by a backslash, and parse undoes
        // this, so the round trip gives back the equal object.
        assertEquals("WIFI:S:My\\;Net;T:WPA;P:a\\:b\\\\c;;", odd.toBarcodeText())
        assertEquals(odd, Wifi.parse(odd.toBarcodeText()))
    }

    @Test
    fun meCardJoinsTheAddressAndSkipsBlankFields() {
        val card = MeCard(name = "Ann Lee", phone = "555", email = "", address = "Main St 1", organization = "ACME",
            website = "https://acme.example", city = "Springfield", zipCode = "12345")
        // The blank email is skipped, and address, city and zip are joined with ", " into one ADR
        // field.
        assertEquals("MECARD:N:Ann Lee;TEL:555;ADR:Main St 1, Springfield, 12345;ORG:ACME;URL:https://acme.example;;", card.toBarcodeText())
        // The parsed card holds the joined address in address alone, so it equals a card built
        // with that address and no city or zip.
        assertEquals(MeCard(name = "Ann Lee", phone = "555", address = "Main St 1, Springfield, 12345", organization = "ACME",
            website = "https://acme.example"), MeCard.parse(card.toBarcodeText()))
    }

    @Test
    fun emailWritesMatmsgAndReadsMailto() {
        val email = Email("a@b.example", "Hello; you", "Body")
        // The semicolon inside the subject is escaped, so it does not end the SUB field.
        assertEquals("MATMSG:TO:a@b.example;SUB:Hello\\; you;BODY:Body;;", email.toBarcodeText())
        assertEquals(email, Email.parse(email.toBarcodeText()))
        // The mailto form is read too, with its query values percent-decoded: %20 becomes a space
        // and %26 an ampersand.
        assertEquals(Email("a+b@c.example", "Hi there", "x&y"), Email.parse("mailto:a+b@c.example?subject=Hi%20there&body=x%26y"))
        // A bare address with no MATMSG or mailto prefix is not taken.
        assertNull(Email.parse("a@b.example"))
    }

    @Test
    fun smsAndGeoReadTheirUriForms() {
        assertEquals(Sms("123", "hi you"), Sms.parse("sms:123?body=hi%20you"))
        // The body is found after either "?body=" or "&body=".
        assertEquals(Sms("123", "hi"), Sms.parse("sms:123&body=hi"))
        // Only the first colon after the number separates it from the body, so "a:b" stays whole.
        assertEquals(Sms("123", "a:b"), Sms.parse("smsto:123:a:b"))
        // An altitude and a query after the coordinates are dropped.
        assertEquals(Geo("1.5", "-2"), Geo.parse("geo:1.5,-2,30?q=x"))
        // Fewer than two coordinates yields null.
        assertNull(Geo.parse("geo:1.5"))
    }

    @Test
    fun vEventCombinesDayAndTimeOfDay() {
        val event = VEvent(
            summary = "Party", location = "Home",
            start = millis("yyyy-MM-dd", "2024-01-31"), end = millis("yyyy-MM-dd", "2024-02-01"),
            timeStart = millis("hh:mm a", "09:30 AM"), timeEnd = millis("hh:mm a", "06:05 PM")
        )
        val text = "BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Home\nDTSTART:20240131T093000\nDTEND:20240201T180500\nEND:VEVENT"
        // The date of start is joined with the time of timeStart, and the date of end with the
        // time of timeEnd; fields left empty produce no line.
        assertEquals(text, event.toBarcodeText())
        assertEquals(text, VEvent.parse(text)!!.toBarcodeText())
        // With no end date, timeEnd is put on the start day; with no summary or location, DTEND is
        // the third line.
        assertEquals("DTEND:20240131T180500", VEvent(start = event.start, timeEnd = event.timeEnd).toBarcodeText().lines()[2])
        // The event is found inside a VCALENDAR wrapper with CRLF line ends, and the Z suffix is
        // read as UTC.
        val utc = VEvent.parse("BEGIN:VCALENDAR\r\nBEGIN:VEVENT\r\nUID:7\r\nDTSTART:20240131T093000Z\r\nEND:VEVENT\r\nEND:VCALENDAR")!!
        assertEquals("7", utc.uid)
        // 31 Jan 2024 09:30 UTC is 1706693400 seconds after the epoch, so no local offset may be
        // applied.
        assertEquals(1706693400000L, utc.start)
    }

    @Test
    fun vCardRoundTripKeepsTypedPhonesAndEmails() {
        val card = VCard(firstName = "Ann", lastName = "Lee", organization = "ACME", title = "CEO",
            phones = listOf("555" to "CELL", "556" to null), emails = listOf("a@b.example" to "WORK"), address = "Main St 1", note = "hi")
        // A vCard keeps its typed phones and emails as lists of value and type pairs, where a null
        // type stays null through the round trip.
        assertEquals(card, VCard.parse(card.toBarcodeText()))
        // The vCard 2.1 text is read as well: FN fills the first name, a bare CELL type is kept,
        // TYPE=INTERNET,HOME gives HOME, and the empty ADR parts are skipped when the address is
        // joined.
        val v21 = VCard.parse("BEGIN:VCARD\nVERSION:2.1\nFN:Bo\nTEL;CELL;PREF:1\nEMAIL;TYPE=INTERNET,HOME:b@c\nADR;HOME:;;Road 2;Town;;99;\nEND:VCARD")!!
        assertEquals(VCard(firstName = "Bo", phones = listOf("1" to "CELL"), emails = listOf("b@c" to "HOME"), address = "Road 2, Town, 99"), v21)
    }
}
