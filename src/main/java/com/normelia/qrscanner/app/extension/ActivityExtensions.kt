/*
 * Shows a throwable in an ErrorDialogFragment built from this activity, using its
 * supportFragmentManager.
 */
package com.normelia.qrscanner.app.extension

import androidx.appcompat.app.AppCompatActivity

import com.normelia.qrscanner.app.ui.common.dialog.ErrorDialogFragment

fun AppCompatActivity.showActivityError(e: Throwable) {
    ErrorDialogFragment.create(this, e)
        .show(supportFragmentManager, "")
}
