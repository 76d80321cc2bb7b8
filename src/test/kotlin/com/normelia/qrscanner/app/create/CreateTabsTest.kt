/*
 * Drives the create tab that MainActivity opens on. Tapping a QR type tile must start
 * CreateBarcodeActivity with the format and schema ordinals as int extras. On the Bar code page,
 * the lists show 3 and 8 entries, and a tap on EAN-13 passes schema -1. The premium button opens
 * the offer. Because premium state lives in process-wide objects, it is reset to unpaid before
 * each test, and every activity opened through openTab is recorded and destroyed afterwards.
 */
package com.normelia.qrscanner.app.create

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import barcodelist.BarcodeListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.MainActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CreateTabsTest {
    /**
     * Holds the controllers created by openTab, so close can take each one through the rest of its
     * lifecycle.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    // MainActivity opens on the create tab.
    private fun openTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get().also { idle() }

    // The premium state is shared by the whole process; MainActivity reads it as a Boolean.
    @Before
    fun unpaid() {
        // Both stores are cleared: the premium helper flag and the preference value that
        // MainActivity observes.
        Premium.setPremium(false)
        AppPreferences.premiumVersionCheck.value = false
    }

    // The activities are closed so that they stop observing the shared premium state.
    @After
    fun close() {
        // The order pause, stop, destroy follows the lifecycle backwards from resumed; every
        // activity that was opened is closed, including the one replaced in the premium test.
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Polls up to 100 times, running the main looper and then sleeping 10 ms. A missing view, a
     * missing adapter and zero items all count as empty, so it waits about a second before
     * failing.
     */
    private fun MainActivity.list(id: Int): RecyclerView {
        repeat(100) { idle(); val list = findViewById<RecyclerView>(id); if ((list?.adapter?.itemCount ?: 0) > 0) return list; Thread.sleep(10) }
        throw AssertionError("empty list")
    }

    /**
     * Looks the entry up by title in the adapter's current list, then scrolls and idles so that
     * the row gets bound. Before clicking, it asserts that the bound row shows that title. An
     * unknown title gives position -1, no view holder is found, and the !! throws.
     */
    private fun RecyclerView.tap(title: String) {
        val position = (adapter as BarcodeListAdapter).currentList.indexOfFirst { it.title == title }
        scrollToPosition(position)
        idle()
        findViewHolderForAdapterPosition(position)!!.itemView.apply { assertEquals(title, findViewById<TextView>(R.id.titleView).text) }.performClick()
    }

    @Test
    fun qrTypeListOpensTheChosenEditor() {
        val host = openTab()
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        // The titles are compared as English text, so the test relies on the default locale.
        assertEquals(listOf("QR code", "Bar code"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val list = host.list(R.id.recyclerButtons)
        assertEquals(26, list.adapter!!.itemCount)
        list.tap("Wifi")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CreateBarcodeActivity::class.java.name, intent.component!!.className)
        // A default of -2 lets a missing extra be told apart from the -1 that the bar code list
        // sends.
        assertEquals(BarcodeFormat.QR_CODE.ordinal, intent.getIntExtra("BARCODE_FORMAT_KEY", -2))
        assertEquals(BarcodeSchema.WIFI.ordinal, intent.getIntExtra("BARCODE_SCHEMA_KEY", -2))
    }

    @Test
    fun barcodeListsOpenTheChosenFormat() {
        val host = openTab()
        // Page 1 of the pager is the Bar code page; its two lists are read separately below.
        host.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertEquals(3, host.list(R.id.recyclerView).adapter!!.itemCount)
        val oneD = host.list(R.id.recyclerView2)
        assertEquals(8, oneD.adapter!!.itemCount)
        oneD.tap("EAN-13")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BarcodeFormat.EAN_13.ordinal, intent.getIntExtra("BARCODE_FORMAT_KEY", -2))
        // A bar code carries no schema, so the schema extra is -1.
        assertEquals(-1, intent.getIntExtra("BARCODE_SCHEMA_KEY", -2))
    }

    @Test
    fun premiumButtonOpensTheOfferUnlessPremiumAndThePremiumFilterDropsTheLastEntry() {
        var host = openTab()
        host.findViewById<android.view.View>(R.id.buttonPremium).performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Premium is switched on after the first host has opened, and a second host is opened to
        // read it at startup. The first host stays open until close.
        Premium.setPremium(true)
        host = openTab()
        assertEquals(android.view.View.GONE, host.findViewById<android.view.View>(R.id.buttonPremium).visibility)
        assertEquals(25, host.list(R.id.recyclerButtons).adapter!!.itemCount)
    }
}
