/*
 * Shows a throwable as a child error dialog; requireContext throws if the fragment is not
 * attached.
 */
package com.normelia.qrscanner.app.extension

import androidx.fragment.app.Fragment

import com.normelia.qrscanner.app.ui.common.dialog.ErrorDialogFragment

fun Fragment.showFragmentError(e: Throwable) {
    ErrorDialogFragment.create(requireContext(), e)
        .show(childFragmentManager, "")
}
