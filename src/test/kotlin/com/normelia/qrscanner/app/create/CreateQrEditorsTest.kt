/*
 * For every QR schema, opens the create screen and checks that the create control stays off for
 * partial or invalid input and turns on once the input is valid. Each Case has the steps run first
 * (off), the steps run after them (on), and the exact barcode text expected at the end. Both step
 * lists run on the same activity, so the on state still holds what the off steps typed. At the end
 * the test reads the editor fragment hosted in the container and compares its schema and its
 * barcode text with the case.
 */
package com.normelia.qrscanner.app.create

import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.*
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateQrEditorsTest {
    // A step types text into a field, or taps the view when the text is null.
    private class Case(val schema: BarcodeSchema, val off: List<Pair<Int, String?>>, val on: List<Pair<Int, String?>>, val text: String)

    private val link = "https://example.com/me"
    /**
     * Types "x" and then clears it, so the field is left empty for the off check. The expected
     * text is the link exactly as it was typed.
     */
    private fun social(schema: BarcodeSchema) = Case(schema, listOf(R.id.edit_text_url to "x", R.id.edit_text_url to ""), listOf(R.id.edit_text_url to link), link)

    /**
     * The expected text combines both step lists. For WIFI, "pw" is typed while off, then Home and
     * a tap on the WEP view give "WIFI:S:Home;T:WEP;P:pw;;". For LOCATION, latitude 95 with
     * longitude 10 must keep create off, and replacing the latitude with 52.5 gives "geo:52.5,10".
     * The WHATSAPP, VIBER and Line cases expect a 1 before the typed digits.
     */
    private val cases = listOf(
        Case(OTHER, listOf(R.id.edit_text to "x", R.id.edit_text to ""), listOf(R.id.edit_text to "Hello"), "Hello"),
        Case(URL, listOf(R.id.edit_text to "a.b"), listOf(R.id.edit_text to "www.a.b"), "www.a.b"),
        Case(MECARD, listOf(R.id.edit_text_first_name to "Ann"), listOf(R.id.phonenumber to "555"), "MECARD:N:Ann;TEL:555;;"),
        Case(EMAIL, listOf(R.id.edit_text_subject to "Hi"), listOf(R.id.edit_text_email to "a@b.example"), "MATMSG:TO:a@b.example;SUB:Hi;;"),
        Case(PHONE, listOf(R.id.phonenumber to "1", R.id.phonenumber to ""), listOf(R.id.phonenumber to "555"), "tel:555"),
        Case(WIFI, listOf(R.id.edit_text_password to "pw"), listOf(R.id.edit_text_network_name to "Home", R.id.wepsecurity to null), "WIFI:S:Home;T:WEP;P:pw;;"),
        Case(SMS, listOf(R.id.edit_text_message to "Hi"), listOf(R.id.edit_text_phone to "555"), "SMSTO:555:Hi"),
        Case(LOCATION, listOf(R.id.edit_text_latitude to "95", R.id.edit_text_longitude to "10"), listOf(R.id.edit_text_latitude to "52.5"), "geo:52.5,10"),
        Case(WHATSAPP, listOf(R.id.edit_text_phone to "1", R.id.edit_text_phone to ""), listOf(R.id.edit_text_phone to "5550100"), "https://wa.me/15550100"),
        Case(VIBER, listOf(R.id.edit_text_phoneviber to "1", R.id.edit_text_phoneviber to ""), listOf(R.id.edit_text_phoneviber to "5550100"), "viber://chat?number=%2B15550100"),
        Case(Line, listOf(R.id.edit_text_phone to "1", R.id.edit_text_phone to ""), listOf(R.id.edit_text_phone to "5550100"), "+15550100"),
        Case(YOUTUBE, listOf(R.id.edit_text_url to "x", R.id.edit_text_url to ""), listOf(R.id.edit_text_url to link), link),
        Case(SPOTIFY, listOf(R.id.artisttext to "A"), listOf(R.id.songtext to "S"), "Artist:A, Song:S"),
    ) + listOf(INSTAGRAM, TWITTER, PINTEREST, SNAPCHAT, WECHAT, TIKTOK, FACEBOOK, REDDIT, PAYPAL, SKYPE, TELEGRAM, TUMBLR).map(::social)

    @Test
    fun eachQrEditorEnablesCreateOnlyOnValidInputAndWritesItsSchema() {
        for (case in cases) {
            // Each case opens a fresh activity, so no field or button state carries over from the
            // schema before.
            val activity = openEditor(BarcodeFormat.QR_CODE, case.schema)
            fun run(steps: List<Pair<Int, String?>>) = steps.forEach { (id, text) ->
                // A field to type in has width on the screen.
                if (text == null) activity.findViewById<android.view.View>(id).performClick()
                else activity.type(id, text.also { assertTrue("${case.schema} $id", activity.findViewById<android.view.View>(id).width > 0) })
            }
            run(case.off)
            // Clickability is the signal for whether create is on; the message names the schema so
            // that a failing case can be identified.
            assertEquals("${case.schema} off", false, activity.createButton.isClickable)
            run(case.on)
            assertEquals("${case.schema} on", true, activity.createButton.isClickable)
            // The editor must be a BaseCreateBarcodeFragment; any other fragment in the container
            // fails the cast and ends the whole loop.
            val editor = activity.supportFragmentManager.findFragmentById(R.id.container) as BaseCreateBarcodeFragment
            assertEquals(case.schema, editor.getBarcodeSchema().schema)
            assertEquals(case.text, editor.getBarcodeSchema().toBarcodeText())
        }
    }
}
