/*
 * Drives the barcode scanning screen end to end inside Robolectric, hosted by ScanHostActivity,
 * with what the camera sees set by lensSees and pictures made by picture. Each test resets the
 * database, the "settings" preferences, the premium state and the shared AppPreferences values in
 * setUp, then calls start, which builds and resumes the host and drains the main looper. Most
 * tests then wait with awaitResult for the intent that opens the result screen, or with await for
 * a database row or toast, before checking views, settings, vibration, rows and camera control.
 * tearDown blanks the lens and settles before tearing the host down.
 */
package com.normelia.qrscanner.app.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.ConfigKeys
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanBarCodeWithMlKitFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Made once per test instance; setUp empties it, so rows from an earlier test never reach the
     * row counts asserted below.
     */
    private val db = BarcodeDatabase.getInstance(app)
    private val settings = SettingsProvider.get(app)
    /**
     * Kept so tests can pause, stop and resume the same host, and so tearDown can destroy whatever
     * start built; stays null if start was never called.
     */
    private var controller: ActivityController<ScanHostActivity>? = null

    @Before
    fun setUp() {
        // The delete runs on the io scheduler and blockingAwait holds setUp until the table is
        // empty.
        db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        app.getSharedPreferences("settings", 0).edit().clear().commit()
        // The premium helper is started with an empty configuration whose only key is MAIN_SKU;
        // the premium buttons test expects these screens to open StartLikeProActivity.
        PremiumHelper.start(PremiumHelper(app, PremiumHelperConfiguration(AppCompatActivity::class.java, null, null, null,
            IntArray(0), null, null, IntArray(0), IntArray(0), false, true, false, null, Bundle(),
            hashMapOf(ConfigKeys.MAIN_SKU.key to "sku"))))
        Premium.setPremium(false)
        // These AppPreferences values are reached statically, so a value left over by one test
        // would otherwise still be set in the next.
        AppPreferences.batchScanIsClicked.value = false
        AppPreferences.isNotOpen = false
        AppUtils.mlBarcode = null
    }

    @After
    fun tearDown() {
        // Frames and decodes still under way end while the screen is there
        lensSees(null)
        // Settling before the lifecycle calls lets the blank frame's work finish on a live screen.
        settle()
        controller?.pause()?.stop()?.destroy()
    }

    /** MainActivity hosts the tab and posts the premium state on resume; this host is told it the same way. */
    private fun start(): ScanHostActivity {
        // Must be set before the activity is built, since the fragment checks the premium state on
        // resume.
        AppPreferences.premiumVersionCheck.value = Premium.hasActivePurchase()
        controller = Robolectric.buildActivity(ScanHostActivity::class.java).setup()
        // setup() runs create, start and resume; idling the main looper then runs whatever the
        // fragment posted while starting.
        return controller!!.get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun camera(activity: Activity): Camera =
        ProcessCameraProvider.getInstance(activity).get().bindToLifecycle(activity as ScanHostActivity, CameraSelector.Builder().build())

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun cameraScanVibratesSavesTheRowAndOpensTheResult() {
        // Granted before start, so the fragment opens the camera directly instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        lensSees(picture("https://example.com/scan"))
        val activity = start()

        val result = awaitResult(activity)
        // result is the intent that opens the result screen: it is destructured here into the
        // barcode and its createdNew flag, and replayed at the end to build ResultActivity.
        val (barcode, createdNew) = result
        assertEquals(listOf("URL", "https://example.com/scan", BarcodeSchema.URL, BarcodeFormat.QR_CODE),
            listOf(barcode.name, barcode.text, barcode.schema, barcode.format))
        // A code read by the camera gives createdNew false; the gallery test expects true for a
        // picked file.
        assertFalse(createdNew)
        assertEquals("https://example.com/scan", AppUtils.mlBarcode?.rawValue)
        assertTrue(AppPreferences.isNotOpen)
        // A background on cameraView means the camera was started; the refused-permission test
        // expects it to stay null.
        assertNotNull(activity.findViewById<View>(R.id.cameraView).background)
        // The vibration pattern is no wait, then 350 ms of vibration.
        assertArrayEquals(longArrayOf(0, 350), shadowOf(activity.getSystemService(Vibrator::class.java)).pattern)
        // The block yields null while there is no row or more than one, so await only returns once
        // exactly one row is saved.
        val row = await { db.rows(BarcodeFormat.QR_CODE, "https://example.com/scan").singleOrNull() }
        assertEquals(listOf("URL", BarcodeSchema.URL, true, false, null), listOf(row.name, row.schema, row.isHistory, row.isBatch, row.batchId))
        // date is in milliseconds, so the row must have been written within the last minute.
        assertTrue(System.currentTimeMillis() - row.date < 60_000)
        val screen = Robolectric.buildActivity(ResultActivity::class.java, result).setup().get()
        assertEquals("https://example.com/scan", screen.binding!!.copyLayout.subtitleText.text.toString())
    }

    @Test
    fun historySettingsDecideWhetherAScanIsSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With history off the first scan must not be saved, and with vibrate off no pattern may
        // be recorded.
        settings.saveScannedBarcodesToHistory = false
        settings.vibrate = false
        lensSees(picture("first"))
        val activity = start()
        val (first) = awaitResult(activity)
        assertEquals("first", first.text)
        assertNull(shadowOf(activity.getSystemService(Vibrator::class.java)).pattern)

        // Back from the result screen: the next code is read, saved once whatever the number of scans
        settings.saveScannedBarcodesToHistory = true
        settings.doNotSaveDuplicates = true
        repeat(2) {
            // Pausing before changing what the lens sees, and settling before resuming, makes each
            // round read the new code only after the screen comes back.
            controller!!.pause()
            lensSees(picture("second"))
            settle()
            controller!!.resume()
            val (second) = awaitResult(activity)
            assertEquals("second", second.text)
        }
        await { db.rows(BarcodeFormat.QR_CODE, "second").takeIf { it.isNotEmpty() } }
        // Gives a possible late second save 300 ms to land, so the count below would catch a
        // duplicate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Two scans of the same code leave one row because doNotSaveDuplicates is on.
        assertEquals(1, db.rows(BarcodeFormat.QR_CODE, "second").size)
        assertTrue(db.rows(BarcodeFormat.QR_CODE, "first").isEmpty())
    }

    @Test
    fun refusedCameraShowsTheRationaleThenTheSettingsDialogAndScansNothing() {
        // With the rationale flag set, the fragment first shows the rationale dialog instead of
        // asking straight away.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        lensSees(picture("https://example.com/never"))
        val activity = start()

        // The rationale is the only child fragment of the scanning fragment.
        val rationale = activity.fragment.childFragmentManager.fragments.single() as androidx.fragment.app.DialogFragment
        val dialog = rationale.dialog as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.str_request_permissions), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button sends the real permission request, read back below from the shadow.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Refused with "don't ask again": the rationale is no longer shown
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // -1 is PackageManager.PERMISSION_DENIED for the single requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Drains every started activity: a permanent refusal must start only the settings dialog
        // holder, and no result or other screen.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(AppSettingsDialogHolderActivity::class.java.name), started)
        // No background on cameraView and no row: nothing was scanned while the permission was
        // missing.
        assertNull(activity.findViewById<View>(R.id.cameraView).background)
        assertTrue(db.rows(BarcodeFormat.QR_CODE, "https://example.com/never").isEmpty())
    }

    /**
     * A null picture sends back a result whose data Uri is null, which the no-code test relies on.
     */
    private fun pickFromGallery(activity: ScanHostActivity, picture: java.io.File?) {
        activity.tap(R.id.image_view_scan_from_file)
        shadowOf(Looper.getMainLooper()).idle()
        // The tap starts a chooser for a result; the same intent is also the next plain started
        // activity, which is why the assert below pops it from that queue too.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(chooser, shadowOf(activity).nextStartedActivity)
        // The chooser wraps the real pick request in EXTRA_INTENT: a GET_CONTENT for any image
        // type.
        val pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(pick.action, pick.type))
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picture?.let(Uri::fromFile)))
    }

    @Test
    fun galleryPictureIsDecodedSavedAndOpensTheResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = start()
        // Three seconds of main-looper time pass after start before the gallery button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        pickFromGallery(activity, picture("4006381333931", BarcodeFormat.EAN_13, 400, 200))

        val (barcode, createdNew) = awaitResult(activity)
        assertEquals("Success data fetched", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Product", "4006381333931", BarcodeSchema.OTHER, BarcodeFormat.EAN_13),
            listOf(barcode.name, barcode.text, barcode.schema, barcode.format))
        // Unlike a camera scan, a decoded gallery picture gives createdNew true; EAN-13 content
        // not starting with 978 is labelled Product.
        assertTrue(createdNew)
        await { db.rows(BarcodeFormat.EAN_13, "4006381333931").singleOrNull() }
    }

    @Test
    fun galleryIsDebouncedAndAPictureWithoutCodeFails() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        pickFromGallery(activity, picture(null))
        await { ShadowToast.getTextOfLatestToast().takeIf { it == "not fetch data try again" } }
        // A failed decode opens no result screen.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Tapped again without the three-second wait used after start, the button answers with the
        // "Opening gallery..." toast.
        activity.tap(R.id.image_view_scan_from_file)
        assertEquals("Opening gallery...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun batchScanCountsAndSavesEachNewCodeUnderOneBatchAndStopsToHistory() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Batch scanning is a premium feature, so it is switched on here; the lens shows a picture
        // with no code until batch mode is on.
        Premium.setPremium(true)
        lensSees(picture(null))
        val activity = start()
        // With premium active, the pro banner, its close button and the pro batch button are all
        // hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.constraintLayout22, R.id.closeProAd, R.id.batchScanPro)
            .map { activity.findViewById<View>(it).visibility })
        val count = activity.findViewById<TextView>(R.id.batchScanProText)

        activity.tap(R.id.batchScan)
        assertTrue(settings.batchScan)
        assertEquals("0", count.text.toString())
        // The third code repeats the first, so the counter must go 1, 2, 2, 3: a repeat is neither
        // counted nor saved again.
        val codes = listOf("https://example.com/1", "WIFI:T:WPA;S:Home;P:secret;;", "https://example.com/1", "tel:+15550100")
        codes.forEachIndexed { i, code ->
            lensSees(picture(code))
            // Waits until the counter equals the number of distinct codes seen so far, e.g. 2
            // after the third code.
            await { count.text.toString().takeIf { it == "${codes.take(i + 1).distinct().size}" } }
            // Lets 300 ms pass before the next code is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        assertEquals("3", count.text.toString())
        // In batch mode no result screen is opened.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Rows are looked up by their stored text, which for Wi-Fi is the formatted text rather
        // than the raw content.
        val rows = listOf("https://example.com/1", "Id: Home\nPassword: secret", "+15550100")
            .map { text -> await { db.rows(BarcodeFormat.QR_CODE, text).singleOrNull() } }
        assertTrue(rows.all { it.isBatch && it.isHistory && it.batchId != null })
        // All three rows share one batchId.
        assertEquals(1, rows.map { it.batchId }.distinct().size)

        // The lens is blanked first, so no further code is read while batch mode is being stopped.
        lensSees(null)
        activity.tap(R.id.batchScan)
        assertFalse(settings.batchScan)
        // Stopping the batch leaves batchScanIsClicked true.
        assertEquals(true, AppPreferences.batchScanIsClicked.value)
        assertEquals(View.GONE, count.visibility)
    }

    @Test
    fun premiumButtonsOpenTheOfferWhenUnpaid() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        // Without premium the pro banner is visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.constraintLayout22).visibility)

        // Each of the three buttons opens the offer screen instead of acting, so batch mode stays
        // off.
        for (button in listOf(R.id.batchScanPro, R.id.closeProAd, R.id.batchScan)) {
            activity.tap(button)
            assertEquals(StartLikeProActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
        assertFalse(settings.batchScan)
    }

    @Test
    fun flashFollowsTheSettingAndTheButtonAndZoomFollowsSeekBarAndButtons() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        settings.flash = true
        val activity = start()
        val control = camera(activity).cameraControl
        // The torch is not lit at once on start; the saved flash setting is applied about a second
        // later.
        assertFalse(control.isTorchEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(control.isTorchEnabled)
        val flash = activity.findViewById<ImageView>(R.id.image_view_flash)
        // The flash icon is tinted blue while the torch is on and white once it is off.
        assertEquals(PorterDuffColorFilter(activity.getColor(R.color.blue), PorterDuff.Mode.SRC_IN), flash.colorFilter)
        activity.tap(R.id.image_view_flash)
        assertFalse(control.isTorchEnabled)
        assertEquals(PorterDuffColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.SRC_IN), flash.colorFilter)

        activity.findViewById<SeekBar>(R.id.seek_bar_zoom).progress = 50
        assertEquals(0.5f, control.linearZoom)
        activity.tap(R.id.button_increase_zoom)
        activity.tap(R.id.button_increase_zoom)
        // The zoom buttons step by 0.2 from their own count rather than from the seek bar: after
        // the bar sets 0.5, two taps give 0.4, and the bar follows to 40.
        assertEquals(0.4f, control.linearZoom)
        assertEquals(40, activity.findViewById<SeekBar>(R.id.seek_bar_zoom).progress)
        activity.tap(R.id.button_decrease_zoom)
        assertEquals(0.2f, control.linearZoom, 1e-6f)

        // Zoomed in to the end, the tab is left and opened again on a code (the stand-in's frames start with the
        // camera): the scan sets the zoom back to 0, and "+" then gives the first step.
        repeat(5) { activity.tap(R.id.button_increase_zoom) }
        // Five more taps from 0.2 reach 1, where the zoom stays.
        assertEquals(1f, control.linearZoom)
        controller!!.pause().stop()
        lensSees(picture("https://example.com/zoom"))
        controller!!.start().resume()
        awaitResult(activity)
        activity.tap(R.id.button_increase_zoom)
        // The camera is asked for again after the restart instead of reusing control; after a scan
        // "+" starts again from 0 and gives 0.2.
        assertEquals(0.2f, camera(activity).cameraControl.linearZoom, 1e-6f)
    }
}
