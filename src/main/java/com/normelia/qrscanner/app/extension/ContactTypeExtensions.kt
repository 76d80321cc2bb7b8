package com.normelia.qrscanner.app.extension

import android.provider.ContactsContract

/**
 * A vCard TEL type (HOME, WORK, CELL, FAX ...) as the contacts app's phone type; anything else is
 * "other".
 */
fun toPhoneType(type: String): Int = when (type.uppercase()) {
    "HOME" -> ContactsContract.CommonDataKinds.Phone.TYPE_HOME
    "WORK" -> ContactsContract.CommonDataKinds.Phone.TYPE_WORK
    "CELL", "MOBILE" -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
    "FAX" -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
    "PAGER" -> ContactsContract.CommonDataKinds.Phone.TYPE_PAGER
    else -> ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
}

/**
 * A vCard EMAIL type (HOME, WORK ...) as the contacts app's e-mail type; anything else is "other".
 */
fun toEmailType(type: String): Int = when (type.uppercase()) {
    "HOME" -> ContactsContract.CommonDataKinds.Email.TYPE_HOME
    "WORK" -> ContactsContract.CommonDataKinds.Email.TYPE_WORK
    "CELL", "MOBILE" -> ContactsContract.CommonDataKinds.Email.TYPE_MOBILE
    else -> ContactsContract.CommonDataKinds.Email.TYPE_OTHER
}
