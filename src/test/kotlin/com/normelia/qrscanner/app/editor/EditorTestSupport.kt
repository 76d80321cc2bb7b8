/*
 * Helpers that start the barcode style editor under Robolectric and read back what it draws.
 * resetAppState must run before openEditor, because the editor reads the premium flag, the saved
 * style and the template globals that it clears. openEditor builds the activity and then drains
 * the main looper. The extension functions then drive it from a test: openTab switches the bottom
 * navigation, tapTile clicks a list tile, preview pulls the drawn bitmap and isDark samples one of
 * its pixels. Every helper idles the main looper after acting, so the work the editor posts has
 * run before a test asserts anything.
 */
package com.normelia.qrscanner.app.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.editor.EditDesignActivity
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import com.zipoapps.premiumhelper.Premium
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.ConfigKeys
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the editor the way CreateBarcodeActivity.openEditDesign does, with the app state it finds. */
object EditorTestSupport {
    /**
     * The one code every editor launch carries, a QR_CODE URL whose text and formatted text are
     * the same string.
     */
    val barcode = Barcode(text = "https://example.com/editor", formattedText = "https://example.com/editor",
        format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.URL, date = 1L)

    /** The state the splash and create screens leave: premium answered, no style, no template. */
    fun resetAppState(premium: Boolean = false) {
        // Both the Premium flag and the stored preference get the same value, so the editor reads
        // one answer whichever it checks.
        Premium.setPremium(premium)
        AppPreferences.premiumVersionCheck.value = premium
        // Clearing the style holder and both template models means the editor opens with no style
        // or template carried over from an earlier test.
        QrOptionsHolder.qrOptions = null
        AppUtils.templateModelGlobal = null
        AppUtils.templateModelGlobalApi = null
        AppUtils.previousPos = 0
        val app = RuntimeEnvironment.getApplication()
        // A PremiumHelper with an empty configuration is started for every reset; only the main
        // SKU key has a value.
        PremiumHelper.start(PremiumHelper(app, PremiumHelperConfiguration(EditDesignActivity::class.java, null, null, null,
            IntArray(0), null, null, IntArray(0), IntArray(0), false, false, false, null, Bundle(),
            hashMapOf(ConfigKeys.MAIN_SKU.key to "sku"))))
    }

    /**
     * createdNew goes into the IS_CREATED_NEW extra; setup() runs the activity to resumed before
     * the looper is drained.
     */
    fun openEditor(createdNew: Boolean = true): EditDesignActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditDesignActivity::class.java)
            .putExtra("BARCODE_KEY_NEW", barcode)
            .putExtra("IS_CREATED_NEW", createdNew)
        return Robolectric.buildActivity(EditDesignActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Advances the main looper clock by millis and runs every task due by then; with 0 it runs
     * only what is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Setting selectedItemId fires the navigation listener as a tap would, and idling lets the
     * tab's content swap in.
     */
    fun EditDesignActivity.openTab(itemId: Int) {
        binding!!.bottomNavigation.selectedItemId = itemId
        idle()
    }

    /** Taps tile [position] of the list [listId] the way a finger would. */
    fun EditDesignActivity.tapTile(listId: Int, position: Int) = tile(listId, position).performClick().also { idle(250) }

    /**
     * Returns the item view at an adapter position without waiting for a frame, by scrolling the
     * list and then forcing measure and layout.
     */
    fun EditDesignActivity.tile(listId: Int, position: Int): View {
        val list = findViewById<RecyclerView>(listId)
        list.scrollToPosition(position)
        // Measure and layout reuse the list's current size with EXACTLY, so only the children
        // change and the list keeps its bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // The !! fails the test when the position still has no laid-out holder, for example when
        // it is past the adapter's end.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Null when the image view has no drawable or its drawable is not a BitmapDrawable.
     */
    fun EditDesignActivity.preview(id: Int = R.id.image_view_barcode): Bitmap? =
        (findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap

    /**
     * A pixel counts as dark when alpha is above 200 and red plus green plus blue is below 200;
     * opaque black (0,0,0) passes, opaque grey (100,100,100) sums to 300 and fails.
     */
    fun Bitmap.isDark(x: Int, y: Int) = getPixel(x, y).let { Color.alpha(it) > 200 && Color.red(it) + Color.green(it) + Color.blue(it) < 200 }
}
