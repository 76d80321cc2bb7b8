package com.normelia.qrscanner.app.result

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun code(name: String?, text: String, schema: BarcodeSchema, id: Long = 0) =
        Barcode(id = id, name = name, text = text, formattedText = text, format = BarcodeFormat.QR_CODE, schema = schema, date = 1)

    /** Opens the screen with the Intent ResultActivity.start builds. */
    private fun open(barcode: Barcode, isCreatedNew: Boolean = true): ResultActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ResultActivity.start(host, barcode, isCreatedNew)
        val activity = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Before
    fun reset() {
        AppUtils.mlBarcode = null
        AppUtils.savingBitmapInProcess = null
    }

    @Test
    fun showsUrlCodeImageAndCopyCard() {
        val activity = open(code("URL", "https://example.com/a", BarcodeSchema.URL))
        val binding = activity.binding!!
        assertNotNull(binding.barcodeImage.drawable)
        assertEquals(View.VISIBLE, binding.copyLayout.root.visibility)
        assertEquals(View.GONE, binding.browseLayout.root.visibility)
        assertEquals("https://example.com/a", binding.copyLayout.subtitleText.text.toString())
    }
}
