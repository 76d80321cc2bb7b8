/*
 * Checks that switches on the settings tab change the screens that read them: the result screen's
 * clipboard copy and web search, and whether a scan is saved to history. The settings tab is
 * hosted in a plain AppCompatActivity, whose shadow records the ResultActivity and chooser intents
 * that are then built into real activities. The second test runs a full scan through the shared
 * scan helpers by decoding a generated PNG. Native graphics mode keeps real pixels in Bitmaps,
 * which that PNG needs.
 */
package com.normelia.qrscanner.app.settings

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commitNow
import app.databinding.SettingsBindingBase
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.scan.component1
import com.normelia.qrscanner.app.scan.picture
import com.normelia.qrscanner.app.scan.rows
import com.normelia.qrscanner.app.scan.scanResult
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.ui.settings.SettingsFragment
import com.normelia.qrscanner.app.ui.settings.search.ChooseSearchEngineActivity
import com.normelia.qrscanner.app.utils.AppUtils
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.ConfigKeys
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** What is switched on the settings tab changes what the screens that read it do. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsReadersTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        PremiumHelper.start(PremiumHelper(app, PremiumHelperConfiguration(
            AppCompatActivity::class.java, null, null, null, IntArray(0), null, null, IntArray(0), IntArray(0),
            false, false, false, null, Bundle(), hashMapOf(ConfigKeys.MAIN_SKU.key to "sku")
        )))
        // AppUtils.mlBarcode and AppPreferences.isNotOpen are shared statics. They are reset here
        // so values left by another test don't carry into this one.
        AppUtils.mlBarcode = null
        AppPreferences.isNotOpen = false
    }

    private fun settingsTab(): SettingsBindingBase {
        // Replaced on each call, and result() starts its screen from whichever host is current.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        host.supportFragmentManager.commitNow { add(android.R.id.content, fragment) }
        return fragment.binding!!
    }

    /** A scanned text code's result screen, started as ResultActivity.start starts it. */
    private fun result(text: String): ResultActivity {
        val code = Barcode(text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER, date = 1)
        // Records the start intent on host. nextStartedActivity then pops it, and the real
        // ResultActivity is built from it.
        ResultActivity.start(host, code, false)
        return Robolectric.buildActivity(ResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The text of the first clip item, or null when the clipboard is empty.
     */
    private val clipboard get() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun copyToClipboardAndTheSearchEngineChangeTheResultScreen() {
        var tab = settingsTab()
        result("first")
        // Copy to clipboard is on by default, so the first result is copied.
        assertEquals("first", clipboard)

        tab.copyToClipboardButton.performClick()
        tab.searchEngineButton.performClick()
        // The chooser is built from the intent the settings tab started, and Bing is then picked
        // in it.
        val chooser = Robolectric.buildActivity(ChooseSearchEngineActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        chooser.binding!!.bingButton.performClick()
        // A browser that handles https must be registered, or the search tap has nothing to
        // resolve to.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })

        val screen = result("second")
        // The clipboard still holds "first" because copying was switched off before the second
        // result opened.
        assertEquals("first", clipboard)
        screen.binding!!.copyLayout.thirdIcon.performClick()
        // The search icon queries the chosen engine with the code's text.
        assertEquals("https://www.bing.com/search?q=second", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun switchingOffSaveScannedKeepsScansOutOfTheHistory() {
        val db = BarcodeDatabase.getInstance(app)
        db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        // Saving scans is on by default, so one tap switches it off.
        settingsTab().saveScannedButton.performClick()

        // Granted so the Scan tab can run its camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Destructuring takes only the Barcode from the ResultActivity intent.
        val (scanned) = scanResult(picture("not kept"))
        assertEquals("not kept", scanned.text)
        // The scan still reached the result screen, but no row with its text and format was saved.
        assertTrue(db.rows(BarcodeFormat.QR_CODE, "not kept").isEmpty())
    }
}
