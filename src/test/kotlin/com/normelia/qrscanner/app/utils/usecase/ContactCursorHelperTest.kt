/*
 * Checks that ContactCursorHelper.getColumnValue reads a column of the cursor's current row. It
 * must give null both for a null cell and for a column the cursor does not have.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.database.MatrixCursor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactCursorHelperTest {
    @Test
    fun getColumnValueGivesNullForAMissingColumn() {
        // moveToFirst is needed because a new cursor sits before its first row.
        val cursor = MatrixCursor(arrayOf("lookup", "data1")).apply { addRow(arrayOf("key", null)); moveToFirst() }
        assertEquals("key", ContactCursorHelper.getColumnValue(cursor, "lookup"))
        assertNull(ContactCursorHelper.getColumnValue(cursor, "data1"))
        assertNull(ContactCursorHelper.getColumnValue(cursor, "has_phone_number"))
    }
}
