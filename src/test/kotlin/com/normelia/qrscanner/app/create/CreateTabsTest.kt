package com.normelia.qrscanner.app.create

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeTabsFragment
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateTabsTest {
    private fun openTab(): HiltHostActivity {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CreateBarcodeTabsFragment()).commitNow()
        idle()
        return host
    }

    private fun HiltHostActivity.list(id: Int): RecyclerView {
        repeat(100) { idle(); val list = findViewById<RecyclerView>(id); if ((list?.adapter?.itemCount ?: 0) > 0) return list; Thread.sleep(10) }
        throw AssertionError("empty list")
    }

    private fun RecyclerView.tap(title: String) {
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.titleView).text == title }.performClick()
    }

    @Test
    fun qrTypeListOpensTheChosenEditor() {
        AppPreferences.premiumVersionCheck.value = false
        val host = openTab()
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("QR code", "Bar code"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val list = host.list(R.id.recyclerButtons)
        assertEquals(26, list.adapter!!.itemCount)
        list.tap("Wifi")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CreateBarcodeActivity::class.java.name, intent.component!!.className)
        assertEquals(BarcodeFormat.QR_CODE.ordinal, intent.getIntExtra("BARCODE_FORMAT_KEY", -2))
        assertEquals(BarcodeSchema.WIFI.ordinal, intent.getIntExtra("BARCODE_SCHEMA_KEY", -2))
    }

    @Test
    fun barcodeListsOpenTheChosenFormat() {
        AppPreferences.premiumVersionCheck.value = false
        val host = openTab()
        host.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertEquals(3, host.list(R.id.recyclerView).adapter!!.itemCount)
        val oneD = host.list(R.id.recyclerView2)
        assertEquals(8, oneD.adapter!!.itemCount)
        oneD.tap("EAN-13")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BarcodeFormat.EAN_13.ordinal, intent.getIntExtra("BARCODE_FORMAT_KEY", -2))
        assertEquals(-1, intent.getIntExtra("BARCODE_SCHEMA_KEY", -2))
    }

    @Test
    fun premiumButtonOpensTheOfferUnlessPremiumAndThePremiumFilterDropsTheLastEntry() {
        PremiumHelper.start(PremiumHelper(RuntimeEnvironment.getApplication(), PremiumHelperConfiguration(android.app.Activity::class.java,
            null, null, null, IntArray(0), null, null, IntArray(0), IntArray(0), false, false, false, null, android.os.Bundle(), hashMapOf())))
        AppPreferences.premiumVersionCheck.value = false
        var host = openTab()
        host.findViewById<android.view.View>(R.id.buttonPremium).performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        AppPreferences.premiumVersionCheck.value = true
        host = openTab()
        assertEquals(android.view.View.GONE, host.findViewById<android.view.View>(R.id.buttonPremium).visibility)
        assertEquals(25, host.list(R.id.recyclerButtons).adapter!!.itemCount)
    }
}
