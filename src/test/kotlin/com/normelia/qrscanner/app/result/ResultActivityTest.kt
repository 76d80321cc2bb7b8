/*
 * Robolectric tests of the result screen that shows one barcode. Each test opens the screen from
 * the intent ResultActivity.start builds or from a real scan, then taps its cards and reads what
 * they show. Started activities are taken from the application's queue one per call, so assertions
 * follow the order of the taps. A single fake handler app set up before each test accepts every
 * intent the screen fires. Saved rows are read back from the Room database through find, and work
 * done off the main thread is waited for by polling.
 */
package com.normelia.qrscanner.app.result

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.SearchEngine
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.scan.picture
import com.normelia.qrscanner.app.scan.scanResult
import com.normelia.qrscanner.app.ui.common.dialog.ChooseSearchEngineDialogFragment
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.ui.webview.WebViewDialogFragment
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {
    /**
     * settings, db and the sample codes are per test instance; settings changes persist in the
     * app's preferences within a test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val settings = SettingsProvider.get(app)
    private val db = BarcodeDatabase.getInstance(app)

    /**
     * Each sample's name is its type name, which decides the card shown together with its schema
     * and text.
     */
    private val url = code("URL", "https://example.com/a", BarcodeSchema.URL)
    private val wifi = code("WIFI", "WIFI:S:Home;T:WPA;P:secret99;;", BarcodeSchema.WIFI)
    private val contact = code("MECARD", "MECARD:N:Doe,John;TEL:5551234;EMAIL:john@example.com;ORG:Acme;;", BarcodeSchema.MECARD)
    private val sms = code("SMS", "SMSTO:0612345678:hi there", BarcodeSchema.SMS)
    private val text = code("OTHER", "hello world", BarcodeSchema.OTHER)

    private fun code(name: String?, text: String, schema: BarcodeSchema) =
        Barcode(name = name, text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = schema, date = 1)

    /** Opens the screen with the Intent ResultActivity.start builds. */
    private fun open(barcode: Barcode, isCreatedNew: Boolean = true): ResultActivity {
        // A plain host activity makes start() fire its intent, and the result screen is then built
        // from exactly that intent.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ResultActivity.start(host, barcode, isCreatedNew)
        val activity = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        return activity
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the screen the way a scan does: the camera stand-in sees [content], the Scan tab stores and opens it. */
    private fun scanned(content: String): ResultActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppPreferences.premiumVersionCheck.value = false
        return Robolectric.buildActivity(ResultActivity::class.java, scanResult(picture(content))).setup().get().also { idle() }
    }

    /**
     * Up to 200 rounds of idling and 20 ms of real sleep, about 4 s, for results written on io
     * threads.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Each call removes the next started intent from the queue, so calling it twice reads two
     * different intents.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Returns the code with the id the database assigned, so the screen acts on a stored row.
     */
    private fun saved(barcode: Barcode) = barcode.copy(id = db.save(barcode).subscribeOn(Schedulers.io()).blockingGet())

    /**
     * Looks the row up by format and the url sample's text, so it only finds url rows; null means
     * the row is gone.
     */
    private fun row(id: Long) = db.find("QR_CODE", url.text).subscribeOn(Schedulers.io()).blockingGet().firstOrNull { it.id == id }

    /**
     * single() fails the test when there is no fragment of that type or more than one.
     */
    private inline fun <reified T : DialogFragment> ResultActivity.dialog(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * The looper is idled after the click, so the button's work has run when the caller asserts.
     */
    private fun AlertDialog.click(which: Int) {
        getButton(which).performClick()
        idle()
    }

    @Before
    fun reset() {
        // The globals the screen reads, the scan result and the auto-open flag, are cleared so one
        // test's state does not reach the next.
        AppUtils.mlBarcode = null
        AppUtils.savingBitmapInProcess = null
        AppPreferences.isNotOpen = false
        db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        // One app that takes every intent the screen fires, so startActivitySafely finds a handler.
        val handler = ComponentName("handler.app", "handler.app.Main")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(handler)
            listOf(
                IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addDataScheme("geo") },
                IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") },
                IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("sms") },
                IntentFilter(Intent.ACTION_SEND, "text/plain"),
                IntentFilter(Intent.ACTION_INSERT).apply { addDataScheme("content") },
                IntentFilter(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_TYPE),
                IntentFilter(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_ITEM_TYPE),
            ).forEach { addIntentFilterForActivity(handler, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        }
    }

    @Test
    fun showsImageAndTheCardTheTypeSelects() {
        // A URL code shows the copy card with the link as its subtitle, and the browse card stays
        // hidden.
        val activity = open(url)
        val binding = activity.binding!!
        assertNotNull(binding.barcodeImage.drawable)
        assertEquals(View.VISIBLE, binding.copyLayout.root.visibility)
        assertEquals(View.GONE, binding.browseLayout.root.visibility)
        assertEquals(url.text, binding.copyLayout.subtitleText.text.toString())

        val wifiCard = open(wifi).binding!!.wifiLayout
        assertEquals(View.VISIBLE, wifiCard.root.visibility)
        assertEquals("Home", wifiCard.ssidText.text.toString())
        assertEquals("secret99", wifiCard.passwordText.text.toString())
    }

    @Test
    fun dispatchesOnTheTypeNameThenOnTheText() {
        // Returns the keys of every visible card joined with ", ", so a case with two visible
        // cards would fail too.
        fun shown(barcode: Barcode): String {
            val b = open(barcode).binding!!
            return mapOf(
                "copy" to b.copyLayout, "browse" to b.browseLayout, "email" to b.emailLayout, "contact" to b.addressContactLayout,
                "phone" to b.phoneLayout, "wifi" to b.wifiLayout, "sms" to b.smsLayout, "calendar" to b.calendarLayout, "map" to b.mapLayout
            ).filterValues { it.root.visibility == View.VISIBLE }.keys.joinToString()
        }
        // The name OTHER gives the browse card even when the text is plain words.
        assertEquals("browse", shown(text))
        assertEquals("contact", shown(contact))
        // The type name Contact picks the contact card even for text that is not MECARD.
        assertEquals("contact", shown(code("Contact", "Name: Ann", BarcodeSchema.MECARD)))
        assertEquals("email", shown(code("EMAIL", "MATMSG:TO:a@b.com;SUB:Hi;BODY:Yo;;", BarcodeSchema.EMAIL)))
        assertEquals("phone", shown(code("PHONE", "tel:5551234", BarcodeSchema.PHONE)))
        assertEquals("sms", shown(sms))
        assertEquals("calendar", shown(code("VEVENT", "BEGIN:VEVENT\nSUMMARY:Party\nEND:VEVENT", BarcodeSchema.VEVENT)))
        // Digits under the name Product still get the browse card.
        assertEquals("browse", shown(code("Product", "4006381333931", BarcodeSchema.OTHER)))
        // A code with no type name gets the card its text's keyword picks.
        assertEquals("wifi", shown(code("WIFI", wifi.text, BarcodeSchema.WIFI)))
        // With a null name, the "@" address in the text selects the email card, and "geo:" selects
        // the map.
        assertEquals("email", shown(code(null, "write to a@b.com", BarcodeSchema.OTHER)))
        assertEquals("map", shown(code(null, "geo:12.5,77.6", BarcodeSchema.GEO)))
    }

    @Test
    fun fillsTheCards() {
        val card = open(code("VEVENT", "BEGIN:VEVENT\nSUMMARY:Party\nDESCRIPTION:Cake\nEND:VEVENT", BarcodeSchema.VEVENT)).binding!!.calendarLayout
        assertEquals("Party", card.titleText.text.toString())
        assertEquals("Cake", card.descriptionText.text.toString())
        val contactCard = open(contact).binding!!.addressContactLayout
        // "Doe,John" puts John in the name field.
        assertEquals("John", contactCard.nameText.text.toString())
        assertEquals("5551234", contactCard.phoneText.text.toString())
        // The organization row shows because the MECARD has an ORG field.
        assertEquals(View.VISIBLE, contactCard.organizationContainer.visibility)
        val smsCard = open(sms).binding!!.smsLayout
        assertEquals("0612345678", smsCard.phoneText.text.toString())
        assertEquals("hi there", smsCard.messageText.text.toString())
        val map = open(code(null, "geo:12.5,77.6", BarcodeSchema.GEO)).binding!!.mapLayout
        assertEquals("12.5", map.latitudeText.text.toString())
        assertEquals("77.6", map.longitudeText.text.toString())
    }

    @Test
    fun autoCopiesTheText() {
        open(text)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Opening the screen alone puts the code's text on the clipboard.
        assertEquals(text.text, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun autoOpensAScannedLinkOnce() {
        // Auto-open needs the setting on, isNotOpen set and a scanned (not created) code; it then
        // clears isNotOpen.
        settings.openLinksAutomatically = true
        AppPreferences.isNotOpen = true
        open(url, isCreatedNew = false)
        assertEquals(Intent.ACTION_VIEW, started().action.also { assertFalse(AppPreferences.isNotOpen) })

        AppPreferences.isNotOpen = true
        // A created code is never opened on its own, even with both flags set.
        open(url, isCreatedNew = true)
        assertNull(shadowOf(app).nextStartedActivity)

        // With the in-app web page on, the link goes to the web dialog as its URL_PATH argument
        // instead of a VIEW intent.
        settings.useInAppWeb = true
        val activity = open(url, isCreatedNew = false)
        assertEquals(url.text, activity.dialog<WebViewDialogFragment>().requireArguments().getString("URL_PATH"))

        // The scanner stores a phone number bare: the dialer gets it.
        scanned("tel:+15550111")
        started().run { assertEquals(Intent.ACTION_DIAL, action); assertEquals("tel:+15550111", dataString) }
    }

    @Test
    fun copiesAndSharesTheText() {
        // Opening already auto-copies the text, so the clipboard is cleared before the tap to
        // prove the first icon copies it again.
        val card = open(text).binding!!.browseLayout
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).clearPrimaryClip()
        card.firstIcon.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text.text, clipboard.primaryClip!!.getItemAt(0).text.toString())

        card.secondIcon.performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The text is sent inside the chooser's wrapped intent as EXTRA_TEXT.
        assertEquals(text.text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun searchesWithTheEngineFromSettings() {
        settings.searchEngine = SearchEngine.GOOGLE
        open(code("OTHER", "fish & chips", BarcodeSchema.OTHER)).binding!!.browseLayout.thirdIcon.performClick()
        // The query is percent-encoded, with spaces as %20 and the ampersand as %26.
        assertEquals("https://www.google.com/search?q=fish%20%26%20chips", started().dataString)

        settings.searchEngine = SearchEngine.ASK_EVERY_TIME
        val activity = open(text)
        activity.binding!!.browseLayout.thirdIcon.performClick()
        idle()
        // With ASK_EVERY_TIME, the search tap opens a list of engines, and the item at index 1 is
        // clicked.
        val list = (activity.dialog<ChooseSearchEngineDialogFragment>().dialog as AlertDialog).listView
        list.performItemClick(null, 1, 1)
        assertEquals("https://duckduckgo.com/?q=hello%20world", started().dataString)
    }

    @Test
    fun opensALinkInTheInAppWebPage() {
        open(url).binding!!.copyLayout.thirdIcon.performClick()
        // Without the in-app setting, the link is opened by an outside app through the intent's
        // data.
        assertEquals(url.text, started().dataString)

        settings.useInAppWeb = true
        val activity = open(url)
        activity.binding!!.copyLayout.thirdIcon.performClick()
        idle()
        val web = activity.dialog<WebViewDialogFragment>()
        // The web view's last loaded URL shows the page was loaded in the dialog.
        assertEquals(url.text, shadowOf(web.binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun sslErrorDialogContinuesOrCloses() {
        settings.useInAppWeb = true
        val activity = open(url)
        activity.binding!!.copyLayout.thirdIcon.performClick()
        idle()
        val web = activity.dialog<WebViewDialogFragment>()
        // The handler records each call in order, so the assertion also checks their order.
        val calls = mutableListOf<String>()
        val handler = object : android.webkit.SslErrorHandler() {
            override fun proceed() { calls += "proceed" }
            override fun cancel() { calls += "cancel" }
        }
        val webView = web.binding!!.webView
        // The web view's own client is fed an SSL error with no error object, which brings up the
        // confirmation dialog.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("cancel", "proceed"), calls)

        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog).click(DialogInterface.BUTTON_NEGATIVE)
        // The negative button closes the whole web dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is WebViewDialogFragment })
    }

    @Test
    fun connectsToTheWifiNetwork() {
        val card = open(wifi).binding!!.wifiLayout
        card.shareButton.performClick()
        // The connect button registers exactly one network callback with the connectivity service.
        assertEquals(1, shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)
        card.copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button on the Wi-Fi card copies the password, not the whole text.
        assertEquals("secret99", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun callsTextsAndMails() {
        open(code("PHONE", "tel:5551234", BarcodeSchema.PHONE)).binding!!.phoneLayout.callButton.performClick()
        started().run { assertEquals(Intent.ACTION_DIAL, action); assertEquals("tel:5551234", dataString) }

        open(sms).binding!!.smsLayout.sendButton.performClick()
        started().run {
            // The SMS intent carries the number in an "sms:" URI and the message in the sms_body
            // extra.
            assertEquals("sms:0612345678", dataString)
            assertEquals("hi there", getStringExtra("sms_body"))
        }

        open(code("EMAIL", "MATMSG:TO:a@b.com;SUB:Hi;BODY:Yo;;", BarcodeSchema.EMAIL)).binding!!.emailLayout.sendButton.performClick()
        started().run {
            assertEquals(Intent.ACTION_SEND, action)
            // The address goes as a one-element EXTRA_EMAIL array and the subject as
            // EXTRA_SUBJECT.
            assertEquals("a@b.com", getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals("Hi", getStringExtra(Intent.EXTRA_SUBJECT))
        }

        // The scanner stores an e-mail as "Address: ..\nSubject: ..\nBody: ..": both reach the mail app.
        scanned("MATMSG:TO:ann@example.com;SUB:Lunch;BODY:See you at one;;").binding!!.emailLayout.sendButton.performClick()
        started().run {
            assertEquals("ann@example.com", getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals("Lunch" to "See you at one", getStringExtra(Intent.EXTRA_SUBJECT) to getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun addsAndSavesTheContact() {
        val card = open(contact).binding!!.addressContactLayout
        card.addContactButton.performClick()
        // The insert intent carries name, phone, email and company from the MECARD fields.
        started().run {
            assertEquals(Intent.ACTION_INSERT, action)
            assertEquals("John", getStringExtra(ContactsContract.Intents.Insert.NAME))
            assertEquals("5551234", getStringExtra(ContactsContract.Intents.Insert.PHONE))
            assertEquals("john@example.com", getStringExtra(ContactsContract.Intents.Insert.EMAIL))
            assertEquals("Acme", getStringExtra(ContactsContract.Intents.Insert.COMPANY))
        }
        // The save button starts an insert-or-edit intent, and the email button a mail to the
        // contact's address.
        card.saveButton.performClick()
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, started().action)
        card.emailButton.performClick()
        assertEquals("john@example.com", started().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun addsTheEventAndOpensTheMap() {
        open(code("VEVENT", "BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Home\nEND:VEVENT", BarcodeSchema.VEVENT))
            .binding!!.calendarLayout.addToCalendarButton.performClick()
        started().run {
            // The insert goes to the calendar events URI with title and location as extras.
            assertEquals(CalendarContract.Events.CONTENT_URI, data)
            assertEquals("Party", getStringExtra(CalendarContract.Events.TITLE))
            assertEquals("Home", getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        }
        // The scanner stores an event as "calender\nTitle: ..\nStart: ..": the card and the insert carry its fields.
        val card = scanned("BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20240305T143000\nDTEND:20240305T153000\nDESCRIPTION:Room 1\nEND:VEVENT")
            .binding!!.calendarLayout
        // The card shows dates as "dd MMM, yyyy" and times as 24-hour "HH:mm" from the scanned
        // DTSTART and DTEND.
        assertEquals(listOf("Meet", "Room 1", "05 Mar, 2024", "14:30", "05 Mar, 2024", "15:30"), with(card) {
            listOf(titleText, descriptionText, startDateText, startTimeText, endDateText, endTimeText).map { it.text.toString() } })
        card.addToCalendarButton.performClick()
        // Both times are parsed in the local zone, matching the zoneless DTSTART and DTEND.
        val local = java.text.SimpleDateFormat("yyyyMMddHHmm", java.util.Locale.US)
        started().run {
            assertEquals("Meet" to "Room 1", getStringExtra(CalendarContract.Events.TITLE) to getStringExtra(CalendarContract.Events.DESCRIPTION))
            assertEquals(local.parse("202403051430")!!.time, getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
            assertEquals(local.parse("202403051530")!!.time, getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        }
        // The map button opens the geo: text unchanged.
        open(code(null, "geo:12.5,77.6", BarcodeSchema.GEO)).binding!!.mapLayout.mapButton.performClick()
        assertEquals("geo:12.5,77.6", started().dataString)
    }

    @Test
    fun deletesAfterConfirmation() {
        val barcode = saved(url)
        val activity = open(barcode)
        // Delete first shows a confirmation dialog; the row is only removed after the positive
        // button.
        activity.binding!!.buttonBase.deleteImage.performClick()
        idle()
        (activity.dialog<DialogFragment>().dialog as AlertDialog).click(DialogInterface.BUTTON_POSITIVE)
        // The row is deleted off the main thread, and the screen finishes once that is done, so
        // the check waits for finishing.
        waitFor { activity.isFinishing }
        assertNull(row(barcode.id))
    }

    @Test
    fun renamesFromTheMoreMenuIgnoringBlank() {
        val barcode = saved(url)
        val activity = open(barcode)
        fun rename(name: String) {
            activity.binding!!.moreButton.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.renameItem, 0)
            idle()
            // The last DialogFragment is taken, since the rename dialog is the newest fragment
            // added.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
            dialog.findViewById<EditText>(R.id.nameEdit)!!.setText(name)
            dialog.click(DialogInterface.BUTTON_POSITIVE)
        }
        rename("Shop")
        waitFor { row(barcode.id)?.name == "Shop" }
        // A blank name is ignored, so after idling the stored name is still Shop.
        rename("  ")
        idle()
        assertEquals("Shop", row(barcode.id)?.name)
    }

    @Test
    fun savesSharesAndFavouritesTheImage() {
        val barcode = saved(url)
        val activity = open(barcode)
        fun menu(item: Int) {
            activity.binding!!.moreButton.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        }
        menu(R.id.saveImageItem)
        // The image is saved to the public Pictures directory and passed to the media scanner,
        // whose single saved path is checked.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The toast comes once the file is written and listed.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(app.getString(R.string.result_image_saved, "")) == true }
        assertTrue(java.io.File(ShadowMediaScannerConnection.getSavedPaths().single()).run { parent == pictures.path && length() > 0 })

        val resolver = shadowOf(app.contentResolver)
        // The media store of the test keeps no files: it takes the image's bytes into a buffer.
        (0..9).forEach { resolver.registerOutputStream(Uri.parse("content://media/external/images/media/$it"), ByteArrayOutputStream()) }
        menu(R.id.shareImageItem)
        // Sharing the image starts a chooser whose wrapped intent carries the image's stream URI.
        assertNotNull(started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM))

        menu(R.id.favouriteItem)
        // The toast comes on the main thread after the row is written.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.result_added_to_favourites) }
        // The favourite item sets isFavorite on the stored row.
        assertEquals(true, row(barcode.id)?.isFavorite)
    }

    @Test
    fun backClosesTheScreen() {
        val activity = open(text)
        activity.binding!!.buttonBase.backImage.performClick()
        // Back finishes the screen at once, so no wait is needed.
        assertTrue(activity.isFinishing)
    }
}
