/*
 * Drives CreateBarcodeActivity under Robolectric, each test starting from an empty database. The
 * tests cover website entry and saving, the leave dialog, the save settings, shared contacts and
 * text, recreation, filling from a picked contact, and the event editor's dates and times. pick
 * plays the contacts app's reply, and pickTime and pickDate work the Material pickers found by
 * fragment tag. The Contacts provider answers every contacts query with fixed rows, so the filled
 * fields have known values.
 */
package com.normelia.qrscanner.app.create

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CreateQrCodeTest {
    /**
     * A getter, so each use asks SettingsProvider again for the current application's settings.
     */
    private val settings get() = SettingsProvider.get(RuntimeEnvironment.getApplication())

    /**
     * Empties the database before each test and waits for it, so duplicate and row checks see only
     * this test's codes.
     */
    @Before
    fun empty() = db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun websiteIsSavedAndHandedToTheDesignEditor() {
        val activity = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.URL)
        assertEquals("Website", activity.findViewById<TextView>(R.id.titleText).text)
        // Without a scheme the address keeps the button unclickable, while the https form is
        // accepted.
        activity.type(R.id.edit_text, "a.b")
        assertFalse(activity.createButton.isClickable)
        activity.type(R.id.edit_text, "https://a.b")
        val barcode = activity.createAndOpenEditor()
        // All fields are compared as one list of strings, so a failure shows them together.
        assertEquals(listOf("URL", "https://a.b", "QR_CODE", "URL", "true"),
            listOf(barcode.name, barcode.text, barcode.format.name, barcode.schema.name, barcode.isGenerated.toString()))
        assertEquals(barcode, row(BarcodeFormat.QR_CODE, "https://a.b"))
        // Creating hands the code on and finishes the editor.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAsksBeforeLeavingWithoutSaving() {
        val activity = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.OTHER)
        // The back icon, and later the system back, must each raise the leave dialog.
        activity.findViewById<View>(R.id.ivBack).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<View>(R.id.cancel).performClick()
        // Cancel closes the dialog and the editor stays open.
        assertEquals(listOf(false, false), listOf(dialog.isShowing, activity.isFinishing))
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsDecideWhetherAndHowOftenTheCodeIsSaved() {
        // With duplicates off, saving the same text twice must return the first row's id and leave
        // one row.
        settings.doNotSaveDuplicates = true
        val first = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.OTHER).apply { type(R.id.edit_text, "Hi") }.createAndOpenEditor()
        val second = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.OTHER).apply { type(R.id.edit_text, "Hi") }.createAndOpenEditor()
        assertEquals(first.id, second.id)
        assertEquals(1, rowCount())

        // With history saving off the code is still created, with id 0, and no row is stored.
        settings.saveCreatedBarcodesToHistory = false
        val unsaved = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.OTHER).apply { type(R.id.edit_text, "Not kept") }.createAndOpenEditor()
        assertEquals(0L, unsaved.id)
        assertNull(row(BarcodeFormat.QR_CODE, "Not kept"))
    }

    @Test
    fun sharedContactAndTextAreSavedAndOpenTheDesignEditor() {
        // A vCard file is shared through a file Uri, and the accented name checks that its text is
        // read unchanged.
        val vcf = File(RuntimeEnvironment.getApplication().cacheDir, "ann.vcf").apply { writeText("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lée\nTEL:555\nEND:VCARD") }
        val share = Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(vcf))
        val activity = Robolectric.buildActivity(CreateBarcodeActivity::class.java, share).setup().get()
        val barcode = activity.createAndOpenEditor()
        assertEquals(BarcodeSchema.VCARD, barcode.schema)
        assertTrue(barcode.text.contains("FN:Ann Lée") && barcode.text.contains("TEL"))
        // Shared content is stored as a QR_CODE row, here and for both texts below.
        assertEquals(barcode, row(BarcodeFormat.QR_CODE, barcode.text))

        // Text shared as plain text is sorted by content: a URL gets the URL schema, anything else
        // OTHER.
        for ((text, schema) in listOf("https://example.org/shared" to BarcodeSchema.URL, "Hello there" to BarcodeSchema.OTHER)) {
            val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            val plain = Robolectric.buildActivity(CreateBarcodeActivity::class.java, shared).setup().get().createAndOpenEditor()
            assertEquals(text to schema, plain.text to plain.schema)
            assertEquals(plain, row(BarcodeFormat.QR_CODE, text))
        }
    }

    @Test
    fun recreatedEditorKeepsWhatWasTyped() {
        val controller = Robolectric.buildActivity(CreateBarcodeActivity::class.java, launchIntent(BarcodeFormat.QR_CODE, BarcodeSchema.OTHER)).setup()
        controller.get().type(R.id.edit_text, "Kept")
        // recreate destroys and rebuilds the activity, and after idle the typed text must come
        // back in the created code.
        val activity = controller.recreate().get()
        idle()
        assertEquals("Kept", activity.createAndOpenEditor().text)
    }

    /** Answers the queries CreateBarcodeActivity makes for a picked phone row (content://com.android.contacts/data/7). */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * The second selection argument picks the answer. None gives the lookup key or the phone
         * number, depending on the projection. The phone and email item types get their rows, and
         * any other type gets the postal row.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Builds a one-row MatrixCursor whose columns are the pair names and whose values are
            // the pair values.
            fun cursor(vararg values: Pair<String, Any>) =
                MatrixCursor(values.map { it.first }.toTypedArray()).apply { addRow(values.map { it.second }.toTypedArray()) }
            return when (args?.getOrNull(1)) {
                null -> if (projection!!.contains(ContactsContract.Contacts.LOOKUP_KEY)) cursor(ContactsContract.Contacts.LOOKUP_KEY to "ann") else cursor(Phone.NUMBER to "555 0100")
                Phone.CONTENT_ITEM_TYPE -> cursor(Phone.HAS_PHONE_NUMBER to "1", Phone.DISPLAY_NAME to "Ann Lee", Phone.NUMBER to "555 0100", Phone.TYPE to 2)
                Email.CONTENT_ITEM_TYPE -> cursor(Email.DATA to "ann@example.com")
                else -> cursor(StructuredPostal.STREET to "Main St 1", StructuredPostal.CITY to "Springfield", StructuredPostal.POSTCODE to "12345",
                    StructuredPostal.FORMATTED_ADDRESS to "Main St 1 Springfield 12345")
            }
        }
        /**
         * Type lookup and writes answer null or 0 rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Checks that the last activity started for a result was ACTION_PICK with the expected request
     * code and empties the queue of other started activities. It then delivers the picked row as a
     * RESULT_OK intent by calling onActivityResult directly.
     */
    private fun Activity.pick(requestCode: Int) {
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_PICK, requestCode), listOf(request.intent.action, request.requestCode))
        while (shadowOf(this).nextStartedActivity != null) Unit
        // The picker answers with the picked phone row (Robolectric's receiveResult does not reach onActivityResult on SDK 35).
        ReflectionHelpers.callInstanceMethod<Unit>(this, "onActivityResult", ClassParameter.from(Int::class.java, requestCode),
            ClassParameter.from(Int::class.java, Activity.RESULT_OK), ClassParameter.from(Intent::class.java, Intent().setData(Uri.parse("content://com.android.contacts/data/7"))))
        // Runs whatever the result handling posted before the fields are read.
        idle()
    }

    @Test
    fun phoneAndContactEditorsFillFromThePickedContact() {
        // Registers Contacts under the contacts authority, so the activity's content queries reach
        // it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val phone = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.PHONE)
        phone.findViewById<View>(R.id.contactsIcon).performClick()
        // The phone editor starts its picker at once with request code 1, without the permission
        // step the contact editor takes below.
        phone.pick(1)
        assertEquals("555 0100", phone.findViewById<EditText>(R.id.phonenumber).text.toString())

        val card = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.MECARD)
        // A resolver for the pick intent is registered before the contact editor's icon is
        // clicked.
        shadowOf(card.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "contacts"; name = "Picker" } })
        card.findViewById<View>(R.id.contactsIcon).performClick()
        // The click requests READ_CONTACTS only. The test then answers request 101 as granted,
        // after which the picker starts with code 2.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(card).lastRequestedPermission.requestedPermissions.toList())
        card.onRequestPermissionsResult(101, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        card.pick(2)
        // Expected values come from the provider. The name and number come from the phone row and
        // the email from the email row. The formatted address, street, city and postcode come from
        // the postal row.
        assertEquals(listOf("Ann Lee", "555 0100", "ann@example.com", "Main St 1 Springfield 12345", "Main St 1", "Springfield", "12345"),
            listOf(R.id.edit_text_first_name, R.id.phonenumber, R.id.emailaddress, R.id.address, R.id.street, R.id.city, R.id.postalcode)
                .map { card.findViewById<EditText>(it).text.toString() })
        // ADR joins formatted address, street, city and postcode with commas, and only this prefix
        // of the MECARD is checked.
        assertTrue(card.createAndOpenEditor().text.startsWith("MECARD:N:Ann Lee;TEL:555 0100;EMAIL:ann@example.com;" +
            "ADR:Main St 1 Springfield 12345, Main St 1, Springfield, 12345;"))
    }

    /**
     * Clicks the field, finds the picker tagged TIME_PICKER once idle, sets hour and minute
     * directly and presses OK. The last idle lets the chosen time reach the field.
     */
    private fun CreateBarcodeActivity.pickTime(field: Int, hour: Int, minute: Int) {
        findViewById<View>(field).performClick()
        idle()
        (supportFragmentManager.findFragmentByTag("TIME_PICKER") as MaterialTimePicker).apply { setHour(hour); setMinute(minute) }
            .requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
    }

    /** Picks the day (yyyy-MM-dd) in the date picker opened by field; the picker gives its UTC midnight. */
    private fun CreateBarcodeActivity.pickDate(field: Int, day: String) {
        findViewById<View>(field).performClick()
        idle()
        val picker = supportFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
        // Example: 2030-06-15 parsed in UTC becomes the epoch milliseconds of 2030-06-15T00:00Z.
        val utcMidnight = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(day)!!.time
        // The selection is set through the picker's dateSelector field, read by reflection, then
        // confirmed with the picker's own button.
        ReflectionHelpers.getField<DateSelector<*>>(picker, "dateSelector").select(utcMidnight)
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
    }

    /**
     * Takes the first line starting with key, the text after its first colon, and that text's
     * first eight characters: DTSTART:20300615T000000 gives 20300615.
     */
    private fun String.dateOf(key: String) = lines().first { it.startsWith(key) }.substringAfter(':').take(8)

    @Test
    fun eventDateIsThePickedDayWestOfUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // The finally block restores the default zone so later tests do not run in New York time.
        try {
            val event = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.VEVENT)
            event.type(R.id.edit_text_title, "Party")
            event.pickDate(R.id.startdate, "2030-06-15")
            assertEquals("Jun 15, 2030", event.findViewById<TextView>(R.id.startdate).text)
            assertEquals("20300615", event.createAndOpenEditor().text.dateOf("DTSTART:"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun sameDateEndFollowsAnEarlierStart() {
        val event = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.VEVENT)
        event.type(R.id.edit_text_title, "Party")
        // With the checkbox clicked, picking a start day must also fill the end with that same
        // day, which DTEND then carries.
        event.findViewById<CheckBox>(R.id.checkBox).performClick()
        event.pickDate(R.id.startdate, "2020-01-10")
        assertEquals("Jan 10, 2020", event.findViewById<TextView>(R.id.enddate).text)
        assertEquals("20200110", event.createAndOpenEditor().text.dateOf("DTEND:"))
    }

    @Test
    fun eventRefusesAnEndBeforeItsStart() {
        val event = openEditor(BarcodeFormat.QR_CODE, BarcodeSchema.VEVENT)
        event.type(R.id.edit_text_title, "Party")
        // A title alone is enough for the button to be clickable.
        assertTrue(event.createButton.isClickable)
        event.pickTime(R.id.starttime, 10, 0)
        // The date picker offers today at midnight, which is before the start (now).
        event.findViewById<View>(R.id.enddate).performClick()
        idle()
        (event.supportFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>)
            .requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // The refused end keeps its hint text and a toast names the reason.
        assertEquals(event.getString(R.string.the_end_date_must_be_after_the_start_date), ShadowToast.getTextOfLatestToast())
        assertEquals("End date", event.findViewById<TextView>(R.id.enddate).text)

        event.findViewById<CheckBox>(R.id.checkBox).performClick()
        // Clicking the checkbox copies the start date into the end field.
        assertEquals(event.findViewById<TextView>(R.id.startdate).text, event.findViewById<TextView>(R.id.enddate).text)
        // 9:30 is before the 10:00 start on the same day, so it is refused, and 11:15 is then
        // accepted.
        event.pickTime(R.id.endtime, 9, 30)
        assertEquals(event.getString(R.string.the_end_time_must_be_after_the_start_time), ShadowToast.getTextOfLatestToast())
        assertEquals("End time", event.findViewById<TextView>(R.id.endtime).text)
        event.pickTime(R.id.endtime, 11, 15)
        assertEquals("11:15 AM", event.findViewById<TextView>(R.id.endtime).text)
        val text = event.createAndOpenEditor().text
        // For DTSTART and DTEND only the last seven characters, the time part, are compared, so
        // the result does not depend on today's date.
        assertEquals(listOf("SUMMARY:Party", "T100000", "T111500"),
            listOf("SUMMARY:", "DTSTART:", "DTEND:").map { key -> text.lines().first { it.startsWith(key) }.let { if (key == "SUMMARY:") it else it.takeLast(7) } })
    }
}
