/*
 * Drives the Templates tab of MainActivity under Robolectric, checking the category strip, the
 * template grid, premium locking, reward unlocking and the way back to the Create tab. Every test
 * goes through open(), which sets the network state, builds the activity, switches the bottom
 * navigation to Templates and waits for the grid to hold an expected number of child views.
 * Selections live in AppPreferences, AppUtils and Constants globals that outlive any activity, so
 * reset() puts each one back before every test.
 */
package com.normelia.qrscanner.app.templates

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.constent.Constants
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.MainActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeTabsFragment
import com.normelia.qrscanner.app.ui.templates.TemplatesFrag
import com.normelia.qrscanner.app.utils.AppUtils
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rb.TemplateAdapter

/**
 * The tests count grid children and fetch view holders by position, and RecyclerView only has
 * these for items on screen. The screen must therefore be tall enough for all eight tiles at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1200dp")
class TemplatesFragTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        Premium.setPremium(false)
        AppPreferences.premiumVersionCheck.value = false
        AppPreferences.rewardedShown = false
        AppPreferences.categoryIdForApiPackCall = null
        AppPreferences.alreadySelectedCategoryPosition = 0
        AppUtils.previousPosTemplate = 0
        AppUtils.previousPosCategoryTemplate = 0
        AppUtils.templateModelGlobal = null
        AppUtils.templateModelGlobalApi = null
        Constants.packApiCallMapNew.clear()
    }

    /** The app's way in: the main screen, then its Templates tab. */
    private fun open(online: Boolean, rows: Int) {
        setOnline(app, online)
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs whatever it posted before the tab is switched.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting the item, as a user tap would, is what puts TemplatesFrag into the fragment
        // container.
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_template
        // Both the view and the grid contents arrive asynchronously, so this waits for both. The
        // rows argument is compared with the grid's child count, not with rows of tiles.
        idleUntil { frag()?.view != null && grid().childCount == rows }
    }

    /**
     * Gives null until the tab's fragment is in the container, which lets idleUntil poll it
     * safely. The other helpers assume the fragment is there.
     */
    private fun frag() = activity.supportFragmentManager.findFragmentById(R.id.layout_fragment_container) as? TemplatesFrag
    private fun view(id: Int) = frag()!!.requireView().requireViewById<View>(id)
    private fun strip() = view(R.id.categoryRecyclerView) as RecyclerView
    private fun grid() = view(R.id.recyclerview) as RecyclerView
    private fun titles() = (0 until strip().childCount).map { strip().getChildAt(it).requireViewById<TextView>(R.id.categoryTitle).text.toString() }
    /**
     * Reads the adapter's items rather than views, so items that are not laid out also count. Each
     * cover is reduced to its file name without ".png".
     */
    private fun covers() = (grid().adapter as TemplateAdapter).items.map { it.cover!!.substringAfterLast('/').removeSuffix(".png") }
    /**
     * The !! fails the test when the position has no view holder, that is, when the tile is not
     * laid out.
     */
    private fun tile(position: Int) = grid().findViewHolderForAdapterPosition(position)!!.itemView
    private fun isPro(position: Int) = tile(position).requireViewById<View>(R.id.templatePro).visibility == View.VISIBLE
    private fun tapCategory(position: Int) {
        strip().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling lets the work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun categoriesAreTheMenuHeadersOnlineAndTheLocalHeaderOffline() {
        open(online = true, rows = 8)
        assertEquals(listOf("Trending", "Social", "Valentine", "Discount", "Food"), titles())
        // This builds a second activity within the same test. Online, the first category gives
        // eight tiles (the blank, four local templates and three trending packs), and the strip
        // lists every header. Offline, the packs and the extra headers are missing, leaving five
        // tiles.
        open(online = false, rows = 5)
        assertEquals(listOf("Trending"), titles())
    }

    @Test
    fun firstCategoryShowsTheBlankAndLocalTemplatesThenEachCategoryItsPacks() {
        open(online = true, rows = 8)
        assertEquals(listOf("", "local_1", "local_2", "local_3", "local_4", "trending_1", "trending_2", "trending_3"), covers())
        assertEquals(View.VISIBLE, tile(0).requireViewById<View>(R.id.templateBlank).visibility)
        // Social's three packs replace the whole grid; the blank and local entries belong only to
        // the first category.
        tapCategory(1)
        assertEquals(listOf("social_1", "social_2", "social_3"), covers())
        assertEquals(3, grid().childCount)
    }

    @Test
    fun categoryWithNoPacksShowsTheNoInternetBlock() {
        open(online = true, rows = 8)
        // The network is switched off only after the tab has opened. Tapping Valentine at position
        // 2 then loads no packs, so the no-internet block and its try-again button show instead of
        // tiles.
        setOnline(app, false)
        tapCategory(2)
        assertEquals(View.VISIBLE, view(R.id.noiternet).visibility)
        assertTrue(view(R.id.btntryagain).isShown)
    }

    @Test
    fun choosingAFreeTemplateOpensTheQrUrlEditorWithIt() {
        open(online = false, rows = 5)
        // Offline, the grid holds the blank entry followed by local_1 to local_4, so position 2 is
        // local_2, the file handed to the editor.
        tile(2).performClick()
        assertEquals("file:///android_asset/templates/local_2.png", AppUtils.templateModelGlobal!!.file)
        assertNull(AppUtils.templateModelGlobalApi)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CreateBarcodeActivity::class.java.name, intent.component!!.className)
        // The editor is told through int extras, as enum ordinals, to make a QR code with the URL
        // schema. The -1 default only shows up when an extra is missing.
        assertEquals(BarcodeFormat.QR_CODE.ordinal, intent.getIntExtra("BARCODE_FORMAT_KEY", -1))
        assertEquals(BarcodeSchema.URL.ordinal, intent.getIntExtra("BARCODE_SCHEMA_KEY", -1))
    }

    @Test
    fun packsAreLockedAndALockedTapOpensThePremiumScreen() {
        open(online = true, rows = 8)
        // Positions 0 to 4 (the blank and the local templates) must be free. Positions 5 to 7 (the
        // trending packs) must carry the pro marker, since it >= 5 holds only for them.
        assertEquals((0..7).map { it >= 5 }, (0..7).map { isPro(it) })
        // Tile 6 is trending_2. With neither premium nor a reward, the tap opens the premium
        // screen and leaves the pack model unset.
        tile(6).performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(AppUtils.templateModelGlobalApi)
    }

    @Test
    fun earnedRewardUnlocksThePacks() {
        open(online = true, rows = 8)
        // Calls the fragment's reward callback directly with an empty RewardItem object; no ad is
        // loaded or shown.
        frag()!!.onUserEarnedReward(object : RewardItem {})
        // The unlock redraws the tiles later, so the test waits for the pro marker on tile 6 to
        // disappear.
        idleUntil { !isPro(6) }
        assertTrue(AppPreferences.rewardedShown)
        tile(6).performClick()
        assertEquals("file:///android_asset/templates/trending_2.png", AppUtils.templateModelGlobalApi!!.file)
        assertEquals(CreateBarcodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backOnTheTabTheStoredCategorysPackIsTheOneChosen() {
        // The reward is already earned, so Social's packs open the editor instead of the premium
        // screen.
        AppPreferences.rewardedShown = true
        open(online = true, rows = 8)
        tapCategory(1)
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_createQr
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_template
        // Leaving for the Create tab and coming back rebuilds the fragment's view. Waiting for
        // three children shows that the stored category, Social, comes back rather than the first
        // category with its eight tiles.
        idleUntil { frag()?.view != null && grid().childCount == 3 }
        assertEquals(listOf("social_1", "social_2", "social_3"), covers())
        tile(1).performClick()
        // A pack tap sets only templateModelGlobalApi; the local-template model stays null.
        assertNull(AppUtils.templateModelGlobal)
        assertEquals("file:///android_asset/templates/social_2.png", AppUtils.templateModelGlobalApi!!.file)
    }

    @Test
    fun backImageGoesBackToTheCreateTab() {
        open(online = false, rows = 5)
        view(R.id.ivBack).performClick()
        // The tab switch happens asynchronously, so the test waits for the create fragment before
        // checking the selected item.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.layout_fragment_container) is CreateBarcodeTabsFragment }
        assertEquals(R.id.nav_createQr, activity.requireViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.layout_fragment_container) is CreateBarcodeTabsFragment)
    }
}
