/*
 * Test helpers for driving the Scan tab under Robolectric. picture renders text into a barcode
 * PNG, lensSees publishes that file's path as the camera.picture system property, and scanResult
 * hosts the tab in ScanHostActivity until a ResultActivity is started. Camera, decoder and
 * database work runs on other threads, so await and settle alternate idling the main looper with
 * short sleeps. The property is process-wide, so every caller must clear it with lensSees(null)
 * when done, as scanResult does before tearing its host down.
 */
package com.normelia.qrscanner.app.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.ui.scan.ScanBarCodeWithMlKitFragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Hosts the Scan tab the way MainActivity does: the app theme, the fragment in a container. */
class ScanHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so AppCompat and the fragment's views are built under the app
        // theme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.layout_fragment_container })
        // commitNow attaches the fragment synchronously, so fragment below resolves as soon as
        // setup() returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_fragment_container, ScanBarCodeWithMlKitFragment())
            .commitNow()
    }

    /**
     * Throws if the container holds no fragment or a fragment of another class.
     */
    val fragment get() = supportFragmentManager.findFragmentById(R.id.layout_fragment_container) as ScanBarCodeWithMlKitFragment
}

/** A PNG of [text] drawn as [format] by ZXing (null text: a blank picture). */
fun picture(text: String?, format: BarcodeFormat = BarcodeFormat.QR_CODE, width: Int = 300, height: Int = 300): File {
    // Null text skips encoding and leaves matrix null, so every pixel below comes out white.
    val matrix = text?.let { MultiFormatWriter().encode(it, format, width, height) }
    // The matrix's own size is used, so the pixel array matches what ZXing drew even if that
    // differs from the requested size.
    val w = matrix?.width ?: width
    val h = matrix?.height ?: height
    // Row-major fill: index i maps to x = i % w and y = i / w, so with w = 300, index 301 is pixel
    // (1, 1).
    val pixels = IntArray(w * h) { if (matrix?.get(it % w, it / w) == true) Color.BLACK else Color.WHITE }
    val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    return File.createTempFile("code", ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

fun lensSees(file: File?) {
    // A process-wide setting that stays until cleared, so it carries into later tests unless
    // reset.
    if (file == null) System.clearProperty("camera.picture") else System.setProperty("camera.picture", file.path)
}

/** Runs the main looper until [what] gives a value, for at most 10 s (camera, decoder and database run on threads). */
fun <T : Any> await(what: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        // Throws IllegalStateException "timed out" once 10 s pass without a non-null value.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Lets frames and decodes under way finish (what the lens saw before is then no longer read). */
fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(50)
}

/** The next ResultActivity started, once one is. */
fun awaitResult(activity: Activity): Intent = await {
    // nextStartedActivity removes the intent it returns. If another activity is started first, the
    // assertion fails rather than waiting further.
    shadowOf(activity).nextStartedActivity?.also { assertEquals(ResultActivity::class.java.name, it.component?.className) }
}

/** Hosts the Scan tab while its lens sees [picture], until it opens the result; gives that ResultActivity intent. */
fun scanResult(picture: File): Intent {
    // Set before the host is built so the tab's first frames already show the picture.
    lensSees(picture)
    val scanner = Robolectric.buildActivity(ScanHostActivity::class.java).setup()
    return awaitResult(scanner.get()).also {
        // Cleared and settled before the host is destroyed, so frames still in flight finish
        // rather than running against a torn-down tab.
        lensSees(null)
        settle()
        scanner.pause().stop().destroy()
    }
}

/** The Barcode and the "created new" flag a ResultActivity intent carries (ResultActivity.start's extras). */
operator fun Intent.component1() = getSerializableExtra("BARCODE_KEY_NEW") as Barcode
operator fun Intent.component2() = getBooleanExtra("IS_CREATED_NEW", false)

/**
 * Blocks the caller until the query, run on the io scheduler, emits the matching rows.
 */
fun BarcodeDatabase.rows(format: BarcodeFormat, text: String): List<Barcode> =
    find(format.name, text).subscribeOn(Schedulers.io()).blockingGet()
