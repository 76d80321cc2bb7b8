/*
 * A mutable bag of optional contact fields, all null until set. address has no storage of its own
 * but reads and writes formattedAddress, so setting either one changes what both return.
 */
package com.normelia.qrscanner.app.model

/**
 * A contact picked from the address book, filled column by column by CreateBarcodeActivity.
 */
class Contact {
    var firstName: String? = null
    var middleName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var contactType: Int? = null
    var email: String? = null
    var poBox: String? = null
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var zipcode: String? = null
    var country: String? = null
    var neighborhood: String? = null
    var formattedAddress: String? = null
    var organization: String? = null
    /** The formatted address under the name the contact editor reads. */
    var address: String?
        get() = formattedAddress
        set(value) {
            formattedAddress = value
        }
    var website: String? = null
}
