/*
 * Column names for contact-picker queries, and a null-safe read of one column from the current
 * cursor row.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.database.Cursor
import android.provider.ContactsContract

object ContactCursorHelper {
    /** The number of a picked phone row. */
    val phoneProjection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)

    /** The lookup key of a picked contact, which keys the queries for its details. */
    val contactProjection = arrayOf(ContactsContract.Contacts.LOOKUP_KEY)

    /**
     * The value of column in the cursor's current row, or null when the cursor has no such column
     * or the value is null.
     */
    fun getColumnValue(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        // getColumnIndex gives -1 for an unknown column, which would make getString throw. The
        // cursor must already sit on a row.
        if (index < 0) return null
        return cursor.getString(index)
    }
}
