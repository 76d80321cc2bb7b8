/*
 * Robolectric tests for the settings tab, hosted in a plain AppCompatActivity the way MainActivity
 * shows it. Each test opens the tab through open(), which replaces the activity field, so
 * shadowOf(activity) reads the intents started by the newest host. Switch rows are checked both as
 * shown on their SwitchCompat and as stored in SettingsProvider. The remaining rows are checked by
 * the activity, dialog or toast each tap produces. PremiumHelper is started fresh before every
 * test, and the premium flags one test raises are lowered afterwards.
 */
package com.normelia.qrscanner.app.settings

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.commitNow
import app.databinding.SettingsBindingBase
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.SearchEngine
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.common.view.SettingsButton
import com.normelia.qrscanner.app.ui.settings.SettingsFragment
import com.normelia.qrscanner.app.ui.settings.search.ChooseSearchEngineActivity
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.ConfigKeys
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.i_2
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings get() = SettingsProvider.get(app)
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The configuration leaves everything empty or null except the MAIN_SKU key, which is set
        // to "sku".
        PremiumHelper.start(PremiumHelper(app, PremiumHelperConfiguration(
            AppCompatActivity::class.java, null, null, null, IntArray(0), null, null, IntArray(0), IntArray(0),
            false, false, false, null, Bundle(), hashMapOf(ConfigKeys.MAIN_SKU.key to "sku")
        )))
    }

    @After
    fun tearDown() {
        // batchScanNeedsPremium turns these on, and resetting them keeps other tests running
        // without premium.
        Premium.setPremium(false)
        AppPreferences.premiumVersionCheck.value = false
    }

    /** The settings tab as MainActivity shows it: the fragment in an AppCompat host. */
    private fun open(): SettingsBindingBase {
        // Replaces the previous host, so later shadowOf(activity) calls see only what this tab
        // starts.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        // commitNow creates the fragment's view synchronously, so its binding is non-null when
        // returned.
        activity.supportFragmentManager.commitNow { add(android.R.id.content, fragment) }
        return fragment.binding!!
    }

    private val SettingsButton.isOn get() = findViewById<SwitchCompat>(R.id.switch_button).isChecked

    /**
     * Pairs each on/off row with a reader of its stored setting. s is called on every read, so
     * each check asks SettingsProvider afresh. Batch scan is left out because its tap depends on
     * premium.
     */
    private fun SettingsBindingBase.switchRows(s: () -> SettingsProvider) = listOf(
        openLinksButton to { s().openLinksAutomatically }, useInAppWebButton to { s().useInAppWeb },
        copyToClipboardButton to { s().copyToClipboard }, simpleAutoFocusButton to { s().simpleAutoFocus },
        flashlightButton to { s().flash }, vibrateButton to { s().vibrate },
        continuousScanButton to { s().continuousScanning }, confirmScansButton to { s().confirmScansManually },
        saveScannedButton to { s().saveScannedBarcodesToHistory }, saveCreatedButton to { s().saveCreatedBarcodesToHistory },
        doNotSaveDuplicatesButton to { s().doNotSaveDuplicates },
    )

    /**
     * Runs up to 200 rounds of idle plus a 10 ms sleep. On timeout it returns quietly and leaves
     * the failure to the assertions that follow.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun defaultsAreShownOnTheSwitches() {
        val binding = open()
        // Only these four rows start on. Every other switch, batch scan included, must be off both
        // as stored and as shown.
        val on = listOf(binding.copyToClipboardButton, binding.vibrateButton, binding.saveScannedButton, binding.saveCreatedButton)
        for ((button, stored) in binding.switchRows { settings } + (binding.batchScanButton to { settings.batchScan })) {
            assertEquals(button in on, stored())
            assertEquals(button in on, button.isOn)
        }
        // No engine is set until the user picks one.
        assertEquals(SearchEngine.NONE, settings.searchEngine)
    }

    @Test
    fun tappingASwitchRowTogglesAndStoresItsSetting() {
        val binding = open()
        for ((button, stored) in binding.switchRows { settings }) {
            val before = stored()
            // Each click must flip both the shown switch and the stored value, whatever the
            // starting state.
            button.performClick()
            assertEquals(!before, button.isOn)
            assertEquals(!before, stored())
        }
        // A new settings tab reads the stored values back.
        for ((button, stored) in open().switchRows { settings }) assertEquals(stored(), button.isOn)
        // The defaults are now flipped: copy to clipboard started on and is off, while opening
        // links started off and is on.
        assertFalse(settings.copyToClipboard)
        assertTrue(settings.openLinksAutomatically)
    }

    @Test
    fun batchScanNeedsPremium() {
        var binding = open()
        // Without premium the tap leaves the switch off and the setting unstored, and it opens
        // StartLikeProActivity instead.
        binding.batchScanButton.performClick()
        assertFalse(binding.batchScanButton.isOn)
        assertFalse(settings.batchScan)
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        Premium.setPremium(true)
        AppPreferences.premiumVersionCheck.value = i_2.a()
        // The tab is reopened so a fresh fragment sees the premium state. The new host has started
        // nothing yet, so a null nextStartedActivity shows the tap opened no offer.
        binding = open()
        binding.batchScanButton.performClick()
        assertTrue(binding.batchScanButton.isOn)
        assertTrue(settings.batchScan)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun searchEngineRowOpensTheChooser() {
        open().searchEngineButton.performClick()
        assertEquals(ChooseSearchEngineActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun clearHistoryEmptiesTheCodesOnlyOnceConfirmed() {
        val db = BarcodeDatabase.getInstance(app)
        // Emptied first so the single save below makes the count exactly 1.
        db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        val code = Barcode(text = "t", formattedText = "t", format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER, date = 1)
        db.save(code).subscribeOn(Schedulers.io()).blockingGet()
        // Re-queries on every call, blocking on the io scheduler.
        val count = { db.getAllForExport().subscribeOn(Schedulers.io()).blockingGet().size }

        val binding = open()
        binding.clearHistoryButton.performClick()
        // Cancelling the confirmation must leave the stored code in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, count())

        binding.clearHistoryButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion finishes off the main thread. The toast marks its end, so the count is read
        // only after the toast appears.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(0, count())
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun supportPrivacyAndTermsOpenTheirAppsOrSayNoneCan() {
        val binding = open()
        binding.privacyPolicyButton.performClick()
        // With nothing registered that handles https, the tap shows a toast and starts nothing.
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        val pm = shadowOf(app.packageManager)
        for ((name, filter) in listOf("browser" to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") },
                "mail" to IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })) {
            val component = ComponentName("org.example.$name", "org.example.$name.Main")
            pm.addActivityIfNotPresent(component)
            // CATEGORY_DEFAULT is added because an implicit startActivity only resolves to
            // activities whose filters include it.
            pm.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        binding.privacyPolicyButton.performClick()
        binding.termsButton.performClick()
        binding.customerSupportButton.performClick()
        // Pops started intents until none remain. They come out newest first, so reversing them
        // gives click order.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList().asReversed()
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO), started.map { it.action })
        assertEquals(listOf(app.getString(R.string.ph_privacy_policy_link), app.getString(R.string.ph_terms_link),
            "mailto:" + app.getString(R.string.ph_support_email)), started.map { it.dataString })
        // The mail intent carries the support address both as its mailto data and as the only
        // EXTRA_EMAIL recipient.
        assertEquals(app.getString(R.string.ph_support_email), started[2].getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun shareOffersTheAppsStorePage() {
        open().shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent that holds the shared text.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The text must end with the store page query for this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?id=" + app.packageName))
    }

    @Test
    fun rateUsAndPersonalizedAdsShowTheirDialogs() {
        val binding = open()
        binding.rateUsButton.performClick()
        // Rate us must show a RateDialog, and it must be showing.
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Personalized ads must open a showing AlertDialog titled "Personalized ads".
        binding.personalizedAdsButton.performClick()
        val consent = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(consent.isShowing)
        assertEquals("Personalized ads", shadowOf(consent).title)
    }
}
