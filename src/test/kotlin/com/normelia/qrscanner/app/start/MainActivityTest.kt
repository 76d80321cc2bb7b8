/*
 * Tests MainActivity's navigation and lifecycle: the launcher route through SplashActivity, which
 * fragment each bottom-navigation item or shortcut action shows, how back moves through the tabs
 * before leaving, and the network receiver tied to start and stop. start() builds the activity and
 * idles the main looper so that posted fragment transactions have run before the checks read the
 * container. reset() undoes the flags some tests raise, since those flags outlive a single test.
 */
package com.normelia.qrscanner.app.start

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.ui.MainActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeTabsFragment
import com.normelia.qrscanner.app.ui.history.BarcodeHistoryFragment
import com.normelia.qrscanner.app.ui.scan.ScanBarCodeWithMlKitFragment
import com.normelia.qrscanner.app.ui.settings.SettingsFragment
import com.normelia.qrscanner.app.ui.splash.SplashActivity
import com.normelia.qrscanner.app.ui.templates.TemplatesFrag
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.NetworkChangeReceiver
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    private val MainActivity.nav get() = findViewById<BottomNavigationView>(R.id.bottomNavigation)
    /**
     * Null until a fragment has been placed in the container.
     */
    private val MainActivity.shown: Fragment? get() = supportFragmentManager.findFragmentById(R.id.layout_fragment_container)

    @After
    fun reset() {
        // backReturnsToCreateThenExitsOrAsksForARating calls setDue(true), and
        // finishedBatchScanOpensHistory sets batchScanIsClicked. Both are cleared here.
        PremiumHelper.getInstance().o.setDue(false)
        AppPreferences.batchScanIsClicked.value = false
    }

    @Test
    fun launcherReportsThePremiumStateAndOpensTheMainScreen() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher entry point is SplashActivity, not MainActivity.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle()
        // Premium is never switched on in these tests, so the splash must store false as the
        // premium version check.
        assertEquals(false, AppPreferences.premiumVersionCheck.value)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun createOpensFirstAndEachTabOpensItsScreen() {
        val activity = start().get()
        // Create is selected and shown without any tap.
        assertEquals(R.id.nav_createQr, activity.nav.selectedItemId)
        assertTrue(activity.shown is CreateBarcodeTabsFragment)
        // mapOf keeps insertion order, so the loop visits every other tab and ends by returning to
        // create.
        mapOf(
            R.id.nav_scan to ScanBarCodeWithMlKitFragment::class.java,
            R.id.nav_template to TemplatesFrag::class.java,
            R.id.nav_history to BarcodeHistoryFragment::class.java,
            R.id.nav_settings to SettingsFragment::class.java,
            R.id.nav_createQr to CreateBarcodeTabsFragment::class.java
        ).forEach { (item, screen) ->
            activity.nav.selectedItemId = item
            // Idled so the fragment swap that the selection triggers has happened before the
            // container is read.
            idle()
            assertEquals(screen, activity.shown!!.javaClass)
        }
    }

    @Test
    fun shortcutsOpenCreateAndHistory() {
        // Both shortcut intents name MainActivity explicitly, so only their actions decide which
        // tab opens.
        val history = start(Intent("com.normelia.qrscanner.app.HISTORY").setPackage(app.packageName)
            .setClass(app, MainActivity::class.java)).get()
        assertEquals(R.id.nav_history, history.nav.selectedItemId)
        assertTrue(history.shown is BarcodeHistoryFragment)
        val create = start(Intent("com.normelia.qrscanner.app.CREATE_BARCODE").setClass(app, MainActivity::class.java)).get()
        assertTrue(create.shown is CreateBarcodeTabsFragment)
    }

    @Test
    fun backReturnsToCreateThenExitsOrAsksForARating() {
        val activity = start().get()
        activity.nav.selectedItemId = R.id.nav_settings
        idle()
        // Back from any tab other than create returns to create instead of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.nav_createQr, activity.nav.selectedItemId)
        assertTrue(activity.shown is CreateBarcodeTabsFragment)

        // After setDue(true), back on the create tab must show a RateDialog and leave the activity
        // running.
        PremiumHelper.getInstance().o.setDue(true)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        assertFalse(activity.isFinishing)

        // After setDue(false), back on the create tab must finish the activity.
        PremiumHelper.getInstance().o.setDue(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun finishedBatchScanOpensHistory() {
        val activity = start().get()
        // Setting the flag while the activity runs must move it to the history tab once the looper
        // idles.
        AppPreferences.batchScanIsClicked.value = true
        idle()
        assertEquals(R.id.nav_history, activity.nav.selectedItemId)
        assertTrue(activity.shown is BarcodeHistoryFragment)
    }

    @Test
    fun networkReceiverLivesFromStartToStop() {
        val controller = start()
        // Looks for a NetworkChangeReceiver registered for CONNECTIVITY_ACTION.
        fun registered() = shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is NetworkChangeReceiver && it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        assertTrue(registered())
        // The receiver must be unregistered by stop, and destroy then completes the lifecycle.
        controller.pause().stop()
        assertFalse(registered())
        controller.destroy()
    }

    @Test
    fun networkChangeWithoutCapabilitiesIsIgnored() {
        val activity = start().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given null capabilities before the broadcast is sent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        // The activity must keep running after the broadcast is handled.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun premiumOfferOpensThePlainOffer() {
        val activity = start().get()
        // Opening the premium screen from the activity must start StartLikeProActivity.
        AnalyticsLogger.openPremiumScreen(activity, "test")
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
