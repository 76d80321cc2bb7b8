/*
 * Builds a contacts insert intent from the contact card's values and starts it through
 * activity.startActivitySafely.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.provider.ContactsContract
import android.view.View

/**
 * The contact card's "Add contact": the system's new-contact screen, filled with the values the
 * card shows.
 */
class AddContactClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val name: String?,
    @JvmField val phone: String?,
    @JvmField val email: String?,
    @JvmField val organization: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // ACTION_INSERT with Contacts.CONTENT_TYPE asks for the new-contact editor. contactIntent
        // takes the action and type as parameters, so another contact action can reuse the same
        // four extras.
        activity.startActivitySafely(
            contactIntent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_TYPE, name, phone, email, organization)
        )
    }
}

/**
 * A contacts-app intent with the name, phone, e-mail and company extras.
 */
internal fun contactIntent(action: String, type: String, name: String?, phone: String?, email: String?, organization: String?) =
    Intent(action).setType(type)
        .putExtra(ContactsContract.Intents.Insert.NAME, name)
        .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        .putExtra(ContactsContract.Intents.Insert.COMPANY, organization)
