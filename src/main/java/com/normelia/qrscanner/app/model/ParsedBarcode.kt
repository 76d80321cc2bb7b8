/*
 * Spreads a stored Barcode into flat fields for display by dispatching on its schema once, in
 * init. Schemas whose text is itself the value copy it as is; structured ones go through their
 * parse function and copy what it returns, and a null from the parser leaves those fields unset.
 * Contact cards go through fillMeCard or fillVCard. The parsed fields stay writable after
 * construction.
 */
package com.normelia.qrscanner.app.model

import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.model.schema.Bookmark
import com.normelia.qrscanner.app.model.schema.Email
import com.normelia.qrscanner.app.model.schema.Geo
import com.normelia.qrscanner.app.model.schema.MeCard
import com.normelia.qrscanner.app.model.schema.Phone
import com.normelia.qrscanner.app.model.schema.Sms
import com.normelia.qrscanner.app.model.schema.VCard
import com.normelia.qrscanner.app.model.schema.VEvent
import com.normelia.qrscanner.app.model.schema.Wifi

/**
 * A stored code with its text read by its schema. Fields the schema does not carry, and fields
 * of text the schema's parser does not take, stay null.
 */
class ParsedBarcode(barcode: Barcode) {
    val id = barcode.id
    val name = barcode.name
    val text = barcode.text
    val formattedText = barcode.formattedText
    val schema = barcode.schema
    /**
     * This is the one copied Barcode field that is a var, so it can be changed here without
     * touching the Barcode, whose isHistory is a val.
     */
    var isHistory = barcode.isHistory

    var url: String? = null
    var appMarketUrl: String? = null
    var otpUrl: String? = null
    var youtubeUrl: String? = null
    var bitcoinUri: String? = null
    var geoUri: String? = null
    var bookmarkTitle: String? = null

    var firstName: String? = null
    var lastName: String? = null
    var organization: String? = null
    var jobTitle: String? = null
    var address: String? = null
    var note: String? = null
    var phone: String? = null
    var phoneType: String? = null
    var secondaryPhone: String? = null
    var secondaryPhoneType: String? = null
    var tertiaryPhone: String? = null
    var tertiaryPhoneType: String? = null
    var email: String? = null
    var emailType: String? = null
    var secondaryEmail: String? = null
    var secondaryEmailType: String? = null
    var tertiaryEmail: String? = null
    var tertiaryEmailType: String? = null

    var emailSubject: String? = null
    var emailBody: String? = null
    var smsBody: String? = null
    var networkName: String? = null
    var networkPassword: String? = null

    var eventUid: String? = null
    var eventSummary: String? = null
    var eventDescription: String? = null
    var eventLocation: String? = null
    var eventStartDate: Long? = null
    var eventEndDate: Long? = null
    var eventStartTime: Long? = null
    var eventEndTime: Long? = null

    init {
        when (schema) {
            // The text is copied unchecked, with no test that it is a well-formed URL or URI.
            BarcodeSchema.URL -> url = text
            BarcodeSchema.APP -> appMarketUrl = text
            BarcodeSchema.OTP_AUTH -> otpUrl = text
            BarcodeSchema.YOUTUBE -> youtubeUrl = text
            BarcodeSchema.CRYPTOCURRENCY -> bitcoinUri = text
            // The text is parsed and written back with toBarcodeText, so geoUri holds the Geo form
            // of the text rather than the text itself, and it is null when Geo.parse returns null.
            BarcodeSchema.GEO, BarcodeSchema.LOCATION -> geoUri = Geo.parse(text)?.toBarcodeText()
            // A bookmark's link goes into url, the same field URL codes use, and its title into
            // bookmarkTitle.
            BarcodeSchema.BOOKMARK -> Bookmark.parse(text)?.let {
                bookmarkTitle = it.title
                url = it.url
            }
            // The scanner stores a phone as the bare number.
            BarcodeSchema.PHONE -> phone = Phone.parse(text)?.phone ?: text
            BarcodeSchema.SMS, BarcodeSchema.MMS -> Sms.parse(text)?.let {
                phone = it.phone
                smsBody = it.message
            }
            BarcodeSchema.EMAIL -> Email.parse(text)?.let {
                email = it.address
                emailSubject = it.subject
                emailBody = it.body
            }
            BarcodeSchema.WIFI -> Wifi.parse(text)?.let {
                networkName = it.ssid
                networkPassword = it.password
            }
            BarcodeSchema.VEVENT -> VEvent.parse(text)?.let {
                eventUid = it.uid
                eventSummary = it.summary
                eventDescription = it.description
                eventLocation = it.location
                eventStartDate = it.start
                eventEndDate = it.end
                eventStartTime = it.timeStart
                eventEndTime = it.timeEnd
            }
            // A scanned contact may be either kind of card whichever schema it was saved under.
            BarcodeSchema.MECARD, BarcodeSchema.VCARD -> MeCard.parse(text)?.let(::fillMeCard) ?: VCard.parse(text)?.let(::fillVCard)
            else -> {}
        }
    }

    /**
     * MECARD's N is "Last,First"; a name without a comma is taken as the first name.
     */
    private fun fillMeCard(meCard: MeCard) {
        // limit = 2 keeps any later commas in the first name: A,B,C gives lastName A and firstName
        // B,C.
        val names = meCard.name?.split(',', limit = 2)
        firstName = names?.last()
        lastName = names?.takeIf { it.size == 2 }?.first()
        // Only one phone and one e-mail are taken from a MeCard, so the secondary, tertiary and
        // type fields stay null.
        phone = meCard.phone
        email = meCard.email
        address = meCard.address
        organization = meCard.organization
        url = meCard.website
    }

    private fun fillVCard(vCard: VCard) {
        firstName = vCard.firstName
        lastName = vCard.lastName
        organization = vCard.organization
        jobTitle = vCard.title
        address = vCard.address
        url = vCard.url
        note = vCard.note
        // Up to three phones and three e-mails are copied in list order as value and type pairs. A
        // shorter list leaves the later fields null, so two phones fill only phone and
        // secondaryPhone, and any fourth entry is dropped.
        phone = vCard.phones.getOrNull(0)?.first
        phoneType = vCard.phones.getOrNull(0)?.second
        secondaryPhone = vCard.phones.getOrNull(1)?.first
        secondaryPhoneType = vCard.phones.getOrNull(1)?.second
        tertiaryPhone = vCard.phones.getOrNull(2)?.first
        tertiaryPhoneType = vCard.phones.getOrNull(2)?.second
        email = vCard.emails.getOrNull(0)?.first
        emailType = vCard.emails.getOrNull(0)?.second
        secondaryEmail = vCard.emails.getOrNull(1)?.first
        secondaryEmailType = vCard.emails.getOrNull(1)?.second
        tertiaryEmail = vCard.emails.getOrNull(2)?.first
        tertiaryEmailType = vCard.emails.getOrNull(2)?.second
    }
}
