/*
 * Turns a tap on the contact card into an insert-or-edit request to the contacts app, built from
 * the name, phone, email and organization the listener was given.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.provider.ContactsContract
import android.view.View

/**
 * The contact card's "Save to contacts": the contacts app lets the user pick an existing contact
 * (or make a new one) and fills it with the values the card shows.
 */
class SaveContactClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val name: String?,
    @JvmField val phone: String?,
    @JvmField val email: String?,
    @JvmField val organization: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The values are read on each tap, and any of them may be null.
        activity.startActivitySafely(
            contactIntent(
                Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_ITEM_TYPE, name, phone, email, organization
            )
        )
    }
}
