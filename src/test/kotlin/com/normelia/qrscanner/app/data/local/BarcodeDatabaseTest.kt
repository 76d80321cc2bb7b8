/*
 * Checks BarcodeDatabase through its Rx API, blocking on each call from an io thread. Every test
 * starts from an empty table because @Before deletes all rows. The first test traces saving and
 * finding by format and text. It also shows how the second argument of save decides duplicates:
 * true returns the existing id without adding a row, and false adds a second row. The second test
 * shows that export lists rows newest date first and that delete removes a single row.
 */
package com.normelia.qrscanner.app.data.local

import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BarcodeDatabaseTest {
    /**
     * A process-wide singleton; that is why the table is emptied before each test instead of being
     * rebuilt.
     */
    private val db = BarcodeDatabase.getInstance(RuntimeEnvironment.getApplication())

    // Room refuses the main thread, as the app's callers know: they subscribe on io.
    private fun <T : Any> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()
    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * Every row uses the URL schema and has formattedText equal to text. Only the date and the
     * format vary, and the date is what export orders by.
     */
    private fun code(text: String, date: Long, format: BarcodeFormat = BarcodeFormat.QR_CODE) =
        Barcode(text = text, formattedText = text, format = format, schema = BarcodeSchema.URL, date = date)

    @Before
    fun empty() = db.deleteAll().run()

    @Test
    fun savesFindsAndSkipsDuplicates() {
        val id = db.save(code("https://a.example", 1)).get()
        val found = db.find("QR_CODE", "https://a.example").get()
        // The comparison is made against a copy carrying the returned id, so every other field has
        // to come back exactly as it was saved.
        assertEquals(listOf(code("https://a.example", 1).copy(id = id)), found)
        // The lookup also matches on format; the same text under EAN_13 finds nothing.
        assertTrue(db.find("EAN_13", "https://a.example").get().isEmpty())

        // Saving the same format and text with true returns the first id, even though the date is
        // different, and the row count stays at 1.
        assertEquals(id, db.save(code("https://a.example", 2), true).get())
        assertEquals(1, db.getAllForExport().get().size)
        val second = db.save(code("https://a.example", 3), false).get()
        assertTrue(second != id)
        assertEquals(2, db.getAllForExport().get().size)
    }

    @Test
    fun deletesAndExportsNewestFirst() {
        // The older row has date 10 and format EAN_13, the newer one date 20 and format QR_CODE;
        // export therefore lists "new" first.
        val old = db.save(code("old", 10, BarcodeFormat.EAN_13)).get()
        db.save(code("new", 20)).get()
        assertEquals(listOf("new", "old"), db.getAllForExport().get().map { it.text })
        assertEquals(BarcodeFormat.EAN_13, db.getAllForExport().get()[1].format)

        db.delete(old).run()
        assertEquals(listOf("new"), db.getAllForExport().get().map { it.text })
    }
}
