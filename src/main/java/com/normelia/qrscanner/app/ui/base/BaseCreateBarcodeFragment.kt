/*
 * Shared base for the barcode editors. A subclass builds the content from its own fields and may
 * react to a picked phone or contact, and the base passes the content to the host activity for
 * saving.
 */
package com.normelia.qrscanner.app.ui.base

import androidx.fragment.app.Fragment
import com.normelia.qrscanner.app.model.Contact
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity

/**
 * An editor shown by CreateBarcodeActivity: it builds the schema from its fields, and the
 * activity saves it when the toolbar's create button is tapped.
 */
abstract class BaseCreateBarcodeFragment : Fragment() {

    /**
     * Throws when the fragment is not attached to a CreateBarcodeActivity.
     */
    protected val parentActivity: CreateBarcodeActivity
        get() = requireActivity() as CreateBarcodeActivity

    /**
     * An editor that does not override this saves empty plain text.
     */
    open fun getBarcodeSchema(): Schema = Other("")

    /**
     * Called from the toolbar's click handler; the schema is read from the fields at tap time.
     */
    fun onCreatedBarcodeClicked() {
        // Called on a fragment that is not attached, this throws IllegalStateException from
        // requireActivity.
        parentActivity.saveFromSchema(getBarcodeSchema())
    }

    // A phone picked from the contacts; editors without a phone field ignore it.
    open fun showPhone(phone: String) {}

    // A whole contact picked from the contacts; editors without contact fields ignore it.
    open fun showContact(contact: Contact) {}
}
