/*
 * Drives whole journeys from the launcher intent. The splash screen hands over to MainActivity,
 * and each tap's started intent is built into the next real activity through open() and next().
 * Screens that appear asynchronously are waited for with await, which idles the main looper
 * between polls. Visible content is checked by collecting the text of every TextView under a
 * window. The history is emptied before each test and the camera picture is cleared after, since
 * both outlast a single test.
 */
package com.normelia.qrscanner.app.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.create.db
import com.normelia.qrscanner.app.create.type
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.scan.await
import com.normelia.qrscanner.app.scan.lensSees
import com.normelia.qrscanner.app.scan.picture
import com.normelia.qrscanner.app.ui.MainActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.ui.editor.EditDesignActivity
import com.normelia.qrscanner.app.ui.result.ResultActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Whole journeys from the launcher, through the screens each tap opens. */
@RunWith(RobolectricTestRunner::class)
class AppJourneyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun empty() = db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()

    @After
    fun blind() = lensSees(null)

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /**
     * Pops the next started intent, failing at once if it targets another activity.
     */
    private fun Activity.next(className: String): Intent = await {
        shadowOf(this).nextStartedActivity?.also { assertEquals(className, it.component!!.className) }
    }

    private fun launch(): MainActivity {
        val splash = open<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return open(splash.next(MainActivity::class.java.name))
    }

    /**
     * Walks depth-first, so texts come in layout order. Buttons and edit fields count as
     * TextViews, and views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun createdWebsiteGoesThroughTheEditorToTheResultAndTheHistory() {
        val main = launch()
        val types = main.findViewById<RecyclerView>(R.id.recyclerButtons)
        // Awaited because the type list lays out its rows after the activity is set up. Position 1
        // is the list's second row.
        await { types.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val create = open<CreateBarcodeActivity>(main.next(CreateBarcodeActivity::class.java.name))
        create.type(R.id.edit_text, "https://normelia.com/app")
        // A tap on the toolbar carries the entered text on to the design editor.
        create.findViewById<View>(R.id.toolbar).performClick()
        val editor = open<EditDesignActivity>(create.next(EditDesignActivity::class.java.name))
        editor.findViewById<View>(R.id.btnDone).performClick()
        // The editor's Done starts ResultActivity with the created code, which must hold the typed
        // text.
        val shown = editor.next(ResultActivity::class.java.name).getSerializableExtra("BARCODE_KEY_NEW") as Barcode
        assertEquals("https://normelia.com/app", shown.text)

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_history
        // The history tab builds its pages after the selection, so the TabLayout is awaited.
        val pages = await { main.findViewById<TabLayout>(R.id.tab_layout) }
        pages.getTabAt(1)!!.view.performClick()
        // The row shows the code's content, with its name (its schema, for a created code) beside the format.
        await { texts(main.window.decorView).firstOrNull { it == "https://normelia.com/app" } }
        await { texts(main.window.decorView).firstOrNull { it.startsWith("URL · QR_CODE · ") } }
    }

    @Test
    fun scannedWifiOpensItsCard() {
        // Granted before launch so the Scan tab can open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A Wi-Fi QR code whose fields the result card must show.
        lensSees(picture("WIFI:S:Home;T:WPA;P:secret99;;"))
        val main = launch()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_scan
        val result = open<ResultActivity>(main.next(ResultActivity::class.java.name))
        // The card must show the network name and the password parsed from the code.
        await { texts(result.window.decorView).firstOrNull { it == "Home" } }
        await { texts(result.window.decorView).firstOrNull { it == "secret99" } }
    }
}
