/*
 * Drives the design editor opened with the shared test barcode, using native graphics and a fixed
 * 360×800 dp screen so that sizes and pixel positions are repeatable. Some tests decode the
 * preview with ZXing to prove the code still scans. Others check where template values place the
 * code frame. The rest follow Done into ResultActivity, or check that it only closes when the code
 * is not new, and test the rewarded and pro buttons for unpaid and premium users. App-wide state
 * is reset before each test, and the picture Done leaves behind is cleared after each one.
 */
package com.normelia.qrscanner.app.editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.editor.EditorTestSupport.barcode
import com.normelia.qrscanner.app.editor.EditorTestSupport.openEditor
import com.normelia.qrscanner.app.editor.EditorTestSupport.preview
import com.normelia.qrscanner.app.editor.EditorTestSupport.resetAppState
import com.normelia.qrscanner.app.editor.EditorTestSupport.tapTile
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.model.TemplateModel
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.utils.AppUtils
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class EditDesignActivityTest {

    @Before
    fun setUp() = resetAppState()

    /** The result screen clears the editor's picture when it closes; the tests open none that closes. */
    @After
    fun tearDown() {
        AppUtils.savingBitmapInProcess = null
    }

    /**
     * Reads every ARGB pixel and replaces those with alpha 0 by -1, which is opaque white. The
     * result goes through a HybridBinarizer into QRCodeReader, and ZXing throws if no code is
     * found.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            .map { if (it ushr 24 == 0) -1 else it }.toIntArray() // what shows through is the white screen
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun previewShowsTheCreatedCodeAt400dp() {
        val editor = openEditor()
        val bitmap = editor.preview()!!
        assertEquals(AppUtils.getScaledWidthPx(editor), bitmap.width)
        assertEquals(barcode.text, decode(bitmap))
        // With no template chosen, the frame layout stays hidden.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.mainLayout).visibility)
    }

    @Test
    fun previewPlacesTheCodeInAChosenTemplate() {
        // The string values are parsed into the frame's constraint parameters, checked in the
        // order height, width, horizontal bias, vertical bias: 0.3, 0.4, 0.2, 0.7.
        AppUtils.templateModelGlobal = TemplateModel(file = "file:///android_asset/none.png", qrCodeLayoutHeightPercent = "0.3",
            qrCodeLayoutWidthPercent = "0.4", qrCodeLayoutHorizontalBias = "0.2", qrCodeLayoutVerticalBias = "0.7")
        var editor = openEditor()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.mainLayout).visibility)
        assertNotNull(editor.preview(R.id.image_view_barcode_template))
        var params = editor.findViewById<View>(R.id.qrCodeLayout).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(listOf(0.3f, 0.4f, 0.2f, 0.7f), with(params) {
            listOf(matchConstraintPercentHeight, matchConstraintPercentWidth, horizontalBias, verticalBias) })

        // A template from the packs gives the same four values as "height,width,h-bias,v-bias".
        AppUtils.templateModelGlobal = null
        // The TemplateModel is cleared first, so only the pack template is set; "0.6,0.5,0.1,0.9"
        // becomes height 0.6, width 0.5 and biases 0.1 and 0.9.
        AppUtils.templateModelGlobalApi = PackResponseNew(file = "file:///android_asset/none.png", constraintSet1 = "0.6,0.5,0.1,0.9")
        editor = openEditor()
        params = editor.findViewById<View>(R.id.qrCodeLayout).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(listOf(0.6f, 0.5f, 0.1f, 0.9f), with(params) {
            listOf(matchConstraintPercentHeight, matchConstraintPercentWidth, horizontalBias, verticalBias) })
    }

    @Test
    fun doneOpensTheResultWithTheDesignedCodeAndCloses() {
        val editor = openEditor()
        editor.tapTile(R.id.solidColorRecyclerView, 1)
        editor.findViewById<View>(R.id.btnDone).performClick()
        val started = shadowOf(editor).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, started.component!!.className)
        assertEquals(barcode, started.getSerializableExtra("BARCODE_KEY_NEW"))
        assertTrue(started.getBooleanExtra("IS_CREATED_NEW", false))
        assertTrue(editor.isFinishing)

        // The result screen shows the red code the editor left: the picture its Save image and Share image take.
        val result = Robolectric.buildActivity(ResultActivity::class.java, started).setup().get()
        val shown = (result.binding!!.barcodeImage.drawable as BitmapDrawable).bitmap
        assertEquals(0xFFE53935.toInt(), shown.getPixel(28, 28))
        assertEquals(barcode.text, decode(shown))
    }

    @Test
    fun doneLeavesTheCodeInItsTemplateFrameForTheResult() {
        // Only height and width are set; the picture left for the result must still match the
        // frame size, not the code alone.
        AppUtils.templateModelGlobal = TemplateModel(file = "file:///android_asset/none.png", qrCodeLayoutHeightPercent = "0.5",
            qrCodeLayoutWidthPercent = "0.5")
        val editor = openEditor()
        val frame = editor.findViewById<View>(R.id.mainLayout)
        editor.findViewById<View>(R.id.btnDone).performClick()
        val left = AppUtils.savingBitmapInProcess!!
        assertEquals(frame.width to frame.height, left.width to left.height)
        assertEquals(barcode.text, decode(left))
    }

    @Test
    fun doneOnlyClosesWhenTheCodeIsNotNew() {
        // A code that is not new is only closed: nothing is started.
        val editor = openEditor(createdNew = false)
        editor.findViewById<View>(R.id.btnDone).performClick()
        assertNull(shadowOf(editor).nextStartedActivity)
        assertTrue(editor.isFinishing)
    }

    @Test
    fun unpaidUserGetsTheRewardedButtonAndTheOffer() {
        val editor = openEditor()
        val free = editor.findViewById<View>(R.id.btnFree)
        val pro = editor.findViewById<View>(R.id.btnPro)
        assertEquals(View.VISIBLE, free.visibility)
        assertEquals(View.GONE, pro.visibility)

        // The first tap, before any reward has been granted, shows no toast. Granting the reward
        // and tapping again shows the download message.
        free.performClick()
        assertNull(ShadowToast.getTextOfLatestToast())
        PremiumHelper.instance.rewardGranted = true
        free.performClick()
        assertEquals("Successful Download", ShadowToast.getTextOfLatestToast())

        // performClick runs the listener even though the button is GONE, so the offer is still
        // started.
        pro.performClick()
        assertEquals(StartLikeProActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }

    @Test
    fun premiumUserGetsNeitherButton() {
        // setUp has already reset the state as unpaid; this call resets it again as premium before
        // the editor opens.
        resetAppState(premium = true)
        val editor = openEditor()
        assertEquals(View.GONE, editor.findViewById<View>(R.id.btnFree).visibility)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.btnPro).visibility)
    }
}
