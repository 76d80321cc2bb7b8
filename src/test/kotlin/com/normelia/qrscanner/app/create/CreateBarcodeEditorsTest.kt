/*
 * Checks that the create editor for each of twelve formats refuses and accepts what that format
 * does. For every case, the refused inputs must leave the create button unclickable and the
 * caption in the error color. The accepted input must restore clickability and the
 * theme_unselected color. Creating it must give a barcode with that format, schema OTHER and the
 * typed text, equal to the row read back from the database.
 */
package com.normelia.qrscanner.app.create

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BarcodeFormat.*
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateBarcodeEditorsTest {
    /**
     * Empties the database before each test and blocks until done, so rows from another test
     * cannot match row().
     */
    @Before
    fun empty() = db.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()

    // Each format's editor: what it refuses, then a value it accepts.
    private val cases: List<Triple<BarcodeFormat, List<String>, String>> = listOf(
        Triple(DATA_MATRIX, listOf("a.b"), "ab 12"),
        Triple(AZTEC, listOf("日本"), "Ab 1!"),
        Triple(PDF_417, listOf("日本"), "Ab 1!"),
        Triple(EAN_13, listOf("5901234123458", "59012341234a"), "5901234123457"),
        Triple(EAN_8, listOf("96385075", "963850"), "96385074"),
        Triple(UPC_A, listOf("036000291453"), "036000291452"),
        Triple(UPC_E, listOf("2123456", "01234566"), "01234565"),
        Triple(CODE_128, listOf("é"), "Ab-12 x"),
        Triple(CODE_93, listOf("ab"), "AB12"),
        Triple(CODE_39, listOf("A-1"), "AB12"),
        Triple(CODABAR, listOf("12X", "A12"), "A12B"),
        Triple(ITF, listOf("123", "12a4"), "12345678901231"),
    )

    @Test
    fun eachEditorRefusesWhatItsFormatRefusesAndSavesItsFormat() {
        // Example: EAN_13 refuses 5901234123458 and a value with a letter, then accepts
        // 5901234123457, which differs from the first only in its last digit.
        for ((format, refused, accepted) in cases) {
            val activity = openEditor(format)
            val caption = activity.findViewById<TextView>(R.id.textView7)
            val error = ContextCompat.getColor(activity, R.color.error)
            for (text in refused) {
                activity.type(R.id.edit_text, text)
                // The message names the format and the input, so a failure shows which case broke.
                assertEquals("$format refuses $text", listOf(false, error), listOf(activity.createButton.isClickable, caption.currentTextColor))
            }
            activity.type(R.id.edit_text, accepted)
            assertEquals("$format accepts $accepted", listOf(true, ContextCompat.getColor(activity, R.color.theme_unselected)),
                listOf(activity.createButton.isClickable, caption.currentTextColor))
            val barcode = activity.createAndOpenEditor()
            assertEquals(listOf(format, BarcodeSchema.OTHER, accepted), listOf(barcode.format, barcode.schema, barcode.text))
            assertEquals(barcode, row(format, accepted))
        }
    }
}
