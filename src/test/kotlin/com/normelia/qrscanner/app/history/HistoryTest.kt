/*
 * Robolectric tests of the history screen. Codes are saved straight into the Room database, the
 * history fragment is hosted in a bare activity, and each test polls the main looper until the
 * lists show the rows it expects. Scanned codes, which have the isHistory flag, appear on the
 * first pager page and created codes on the second. On the scanned page, codes that share a batch
 * id collapse into one "Batch_<id>" row, and tapping that row opens a folder dialog. The tests
 * also check delete confirmation, survival across rotation, PNG sharing and CSV export, reading
 * the shared file behind the FileProvider URI.
 */
package com.normelia.qrscanner.app.history

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.scan.picture
import com.normelia.qrscanner.app.scan.scanResult
import com.normelia.qrscanner.app.ui.history.BarcodeHistoryFragment
import com.normelia.qrscanner.app.ui.result.ResultActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Plain host for the history tab, laid out like MainActivity (container + bottom navigation). */
class HistoryHostActivity : AppCompatActivity() {
    /**
     * The theme is set before super.onCreate so the views inflated from activity_main get the
     * app's styles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * app, db and the lateinit fields are set per test instance; openHistory assigns controller,
     * activity and history, and a recreate replaces the last two.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val db = BarcodeDatabase.getInstance(app)
    private lateinit var controller: ActivityController<HistoryHostActivity>
    private lateinit var activity: HistoryHostActivity
    private lateinit var history: BarcodeHistoryFragment

    /** Named by its type, as the scanner and the create screen name the codes they save. */
    private fun code(text: String, date: Long, isHistory: Boolean = false, batchId: Long? = null) = Barcode(
        name = BarcodeSchema.OTHER.name, text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER,
        date = date, isHistory = isHistory, isBatch = batchId != null, batchId = batchId
    )

    /**
     * Returns the ids the database assigns, in argument order; blockingGet keeps the test on hold
     * until each insert is done.
     */
    private fun save(vararg codes: Barcode) = codes.map { db.save(it).subscribeOn(Schedulers.io()).blockingGet() }

    @Before
    fun empty() {
        // Every test starts from an empty table, so the row lists only hold what that test saved.
        db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        // FileProvider caches its roots per process; each test has a new cache dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Polls up to 200 rounds, each advancing the main looper clock by 20 ms and sleeping 10 ms of
     * real time so the io threads can finish. That allows about 4 s of looper time before the test
     * fails with the given label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * The fragment replaces the container content at once with commitNow; the wait ends when the
     * pager has shown its first page.
     */
    private fun openHistory() {
        controller = Robolectric.buildActivity(HistoryHostActivity::class.java).setup()
        activity = controller.get()
        history = BarcodeHistoryFragment()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.layout_fragment_container, history).commitNow()
        // The pager's child fragments are looked up by the tag "f" plus their position, so "f0" is
        // the scanned page.
        waitFor("first page") { history.childFragmentManager.findFragmentByTag("f0")?.view?.isShown == true }
    }

    /**
     * Clicks the tab and waits for that page's fragment to have a view; the lateinit is always set
     * on return, because waitFor fails the test otherwise.
     */
    private fun page(position: Int): Fragment {
        history.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.view.performClick()
        lateinit var fragment: Fragment
        waitFor("page $position") {
            history.childFragmentManager.findFragmentByTag("f$position")?.also { fragment = it }?.view != null
        }
        return fragment
    }

    /**
     * Only the children the RecyclerView has laid out are returned, not every adapter item, so the
     * row lists reflect what is on screen.
     */
    private fun rows(root: View): List<View> {
        val list = root.findViewById<RecyclerView>(R.id.recycler_view_history)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rowTexts(root: View) = rows(root).map { it.findViewById<TextView>(R.id.text_view_history_text).text.toString() }

    /**
     * The lists must match exactly and in order, and the page must be shown; rows appear newest
     * date first, so dates 3 and 1 give "created new" then "created old".
     */
    private fun waitForRows(root: View, vararg texts: String) {
        waitFor("rows ${texts.toList()}") { root.isShown && rowTexts(root) == texts.toList() }
    }

    /**
     * first throws when no laid-out row carries that text, which fails the test at the call.
     */
    private fun row(root: View, text: String) = rows(root).first {
        it.findViewById<TextView>(R.id.text_view_history_text).text.toString() == text
    }

    /**
     * The folder dialog lives in the scanned page's child fragment manager under its tag; the
     * result is null until it has been shown.
     */
    private fun folder() = page(0).childFragmentManager.findFragmentByTag("HistoryFolderDialogFragment") as DialogFragment?

    /** Saves two rows of batch 42 and one of batch 7, opens the history and taps batch 42 until its folder shows; returns the list. */
    private fun openBatch42(): View {
        // Batch 7's single row has the newer date (3) against batch 42's dates 1 and 2, so Batch_7
        // is listed first.
        save(code("a", 1, true, 42), code("b", 2, true, 42), code("other", 3, true, 7))
        openHistory()
        val root = page(0).requireView()
        waitForRows(root, "Batch_7", "Batch_42")
        row(root, "Batch_42").performClick()
        waitFor("folder") { folder()?.view != null }
        return root
    }

    /**
     * Acts on whichever dialog Robolectric saw shown last, so it must follow the click that opened
     * it.
     */
    private fun tapDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /**
     * Takes the next started activity, asserts it is a chooser and returns the intent wrapped
     * inside it.
     */
    private fun chosenIntent(): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** The shared file behind the intent's content URI (history/ in the cache, as history_paths says). */
    private fun sharedFile(intent: Intent): File {
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the last path segment is used to find the file, after the rest of the URI has been
        // checked against the provider authority and the history path.
        assertEquals("content://com.normelia.qrscanner.app.fileprovider/history/", uri.toString().substringBeforeLast('/') + "/")
        return File(app.cacheDir, "history/" + uri.lastPathSegment)
    }

    @Test
    fun historyTabShowsScannedCodesFirstAndCreatedCodesSecond() {
        // Two created codes and one scanned one; the dates show the ordering within a page.
        save(code("created old", 1), code("created new", 3), code("scanned", 2, isHistory = true))
        openHistory()
        val tabs = history.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Scanned", "Created"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("History", history.requireView().findViewById<TextView>(R.id.titleText).text.toString())

        // The info line starts with schema and format joined by " · "; only that prefix is
        // checked.
        waitForRows(page(0).requireView(), "scanned")
        val info = row(page(0).requireView(), "scanned").findViewById<TextView>(R.id.text_view_history_info).text.toString()
        assertTrue(info, info.startsWith("OTHER · QR_CODE · "))
        waitForRows(page(1).requireView(), "created new", "created old")
    }

    @Test
    fun scannedPageShowsOneFolderRowPerBatch() {
        // A code without a batch stays a plain row, and each batch id gives one folder row: date 5
        // first, then batch 7, then batch 42.
        save(code("single", 5, isHistory = true), code("a", 1, true, 42), code("b", 2, true, 42), code("c", 3, true, 7))
        openHistory()
        waitForRows(page(0).requireView(), "single", "Batch_7", "Batch_42")
        // Folder rows have no share button.
        assertEquals(View.GONE, row(page(0).requireView(), "Batch_42").findViewById<View>(R.id.button_history_share).visibility)
    }

    @Test
    fun emptyPagesShowTheirTextAndSendToScanOrCreate() {
        openHistory()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Each triple is a page position, its empty-state text and the bottom navigation item its
        // button must select.
        for ((position, text, target) in listOf(
            Triple(0, "No scanned codes yet", R.id.nav_scan), Triple(1, "No created codes yet", R.id.nav_createQr)
        )) {
            val root = page(position).requireView()
            val emptyText = root.findViewById<TextView>(R.id.empty_history)
            waitFor("empty text") { emptyText.isShown }
            assertEquals(text, emptyText.text.toString())
            // The selection is reset to History before each click, so the assertion shows the
            // button moved it.
            navigation.selectedItemId = R.id.nav_history
            root.findViewById<View>(R.id.empty_history_button).performClick()
            assertEquals(target, navigation.selectedItemId)
        }
    }

    @Test
    fun openingARowStartsResultWithThatCode() {
        // save returns one id; the started intent must carry the same code with that id filled in.
        val id = save(code("https://a.example", 1)).single()
        openHistory()
        val root = page(1).requireView()
        waitForRows(root, "https://a.example")
        row(root, "https://a.example").performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(code("https://a.example", 1).copy(id = id), started.getSerializableExtra("BARCODE_KEY_NEW"))
    }

    @Test
    fun aRowOpenedAfterAScanShowsItsOwnFields() {
        // An SMS row is saved, then a different SMS is scanned, so the check below proves the
        // result screen shows the tapped row's number and not the last scan's.
        save(code("SMSTO:5550001:first", 1).copy(name = BarcodeSchema.SMS.name, schema = BarcodeSchema.SMS))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera permission and a non-premium state are set up for scanResult before the scan
        // runs.
        AppPreferences.premiumVersionCheck.value = false
        scanResult(picture("SMSTO:5550002:second"))
        openHistory()
        val root = page(1).requireView()
        waitForRows(root, "SMSTO:5550001:first")
        row(root, "SMSTO:5550001:first").performClick()

        // The result screen is built from the intent the row tap started, as the system would
        // launch it.
        val screen = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("5550001", screen.binding!!.smsLayout.phoneText.text.toString())
    }

    @Test
    fun batchRowOpensItsFolderWhichClosesWhenEmptied() {
        val root = openBatch42()
        val folder = folder()!!
        waitForRows(folder.requireView(), "b", "a")
        val folderView = folder.requireView()
        assertEquals("Batch_42", folderView.findViewById<TextView>(R.id.titleText).text.toString())

        // Cancel must close the dialog and keep the row; a second press with Delete removes it.
        row(folderView, "b").findViewById<View>(R.id.button_history_delete).performClick()
        tapDialogButton(R.id.cancel_history)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        row(folderView, "b").findViewById<View>(R.id.button_history_delete).performClick()
        tapDialogButton(R.id.deletehistory)
        waitForRows(folderView, "a")
        row(folderView, "a").findViewById<View>(R.id.button_history_delete).performClick()
        tapDialogButton(R.id.deletehistory)
        // Deleting the folder's last row dismisses the folder, and its batch row leaves the
        // scanned list.
        waitFor("folder closed") { folder.dialog == null }
        waitForRows(root, "Batch_7")
    }

    @Test
    fun openFolderComesBackWithItsBatchAfterRotation() {
        openBatch42()

        // recreate() builds new activity and fragment instances, so history is looked up again in
        // the container before the folder is checked.
        activity = controller.recreate().get()
        history = activity.supportFragmentManager.findFragmentById(R.id.layout_fragment_container) as BarcodeHistoryFragment
        waitFor("folder again") { folder()?.view != null }
        val folder = folder()!!
        waitForRows(folder.requireView(), "b", "a")
        assertEquals("Batch_42", folder.requireView().findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun deletingARowAsksFirstThenRemovesIt() {
        save(code("keep", 1), code("drop", 2))
        openHistory()
        val root = page(1).requireView()
        waitForRows(root, "drop", "keep")

        row(root, "drop").findViewById<View>(R.id.button_history_delete).performClick()
        tapDialogButton(R.id.cancel_history)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Right after Cancel, both rows are still there in the same order.
        assertEquals(listOf("drop", "keep"), rowTexts(root))

        row(root, "drop").findViewById<View>(R.id.button_history_delete).performClick()
        tapDialogButton(R.id.deletehistory)
        waitForRows(root, "keep")
        // The toast is polled, because it only shows once the delete has finished off the main
        // thread.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Barcode deleted successfully" }
    }

    @Test
    fun deletingAFolderRowRemovesTheWholeBatch() {
        save(code("a", 1, true, 42), code("b", 2, true, 42), code("other", 3, true, 7))
        openHistory()
        val root = page(0).requireView()
        waitForRows(root, "Batch_7", "Batch_42")
        // The delete button on a folder row acts on the whole batch; the export query then shows
        // only batch 7's row left in the database.
        row(root, "Batch_42").findViewById<View>(R.id.button_history_delete).performClick()
        tapDialogButton(R.id.deletehistory)
        waitForRows(root, "Batch_7")
        assertEquals(listOf("other"), db.getAllForExport().subscribeOn(Schedulers.io()).blockingGet().map { it.text })
    }

    @Test
    fun sharingARowSendsItsImage() {
        save(code("share me", 1))
        openHistory()
        val root = page(1).requireView()
        waitForRows(root, "share me")
        // Share sends the code's image as a PNG in a chooser; a file longer than zero bytes proves
        // it was written.
        row(root, "share me").findViewById<View>(R.id.button_history_share).performClick()

        val send = chosenIntent()
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(sharedFile(send).length() > 0)
    }

    @Test
    fun exportWritesEveryCodeToACsvFileAndSharesIt() {
        // The second text holds a quote and a comma to test CSV quoting; its newer date puts it on
        // the first data line.
        save(code("first", 1_000), code("with \"quote\", comma", 2_000, isHistory = true))
        openHistory()
        val toolbar = history.requireView().findViewById<ViewGroup>(R.id.toolbar)
        waitFor("export action") { findText(toolbar, "Export") != null }
        // White on the blue bar, as the title.
        assertEquals(Color.WHITE, (findText(toolbar, "Export") as TextView).currentTextColor)
        findText(toolbar, "Export")!!.performClick()
        waitFor("export screen") { history.childFragmentManager.findFragmentByTag("ExportHistoryFragment")?.view != null }
        val export = history.childFragmentManager.findFragmentByTag("ExportHistoryFragment") as DialogFragment
        // Pressing the export button writes the file and starts the share chooser, which is
        // awaited below.
        export.requireView().findViewById<View>(R.id.button_export_history).performClick()

        waitFor("share") { shadowOf(activity).peekNextStartedActivity() != null }
        val send = chosenIntent()
        assertEquals("text/csv", send.type)
        val lines = sharedFile(send).readLines()
        assertEquals("date,format,text", lines[0])
        // Each field is wrapped in double quotes and inner quotes are doubled, so with "quote",
        // comma becomes "with ""quote"", comma"; only the line ends are checked, because the date
        // column comes first.
        assertTrue(lines[1], lines[1].endsWith(",\"QR_CODE\",\"with \"\"quote\"\", comma\""))
        assertTrue(lines[2], lines[2].endsWith(",\"QR_CODE\",\"first\""))
        // A header plus one line per saved code, two codes, gives exactly 3 lines.
        assertEquals(3, lines.size)

        // The back arrow must dismiss the export dialog, after which its dialog is null.
        export.requireView().findViewById<View>(R.id.ivBack).performClick()
        waitFor("export closed") { export.dialog == null }
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the label, or null
     * when none does.
     */
    private fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}
