package com.normelia.qrscanner.app.ui.history

import androidx.fragment.app.Fragment
import com.normelia.qrscanner.app.extension.showFragmentError

/**
 * Shows an error that occurred while loading the fragment's content
 */
class ShowErrorFunction(
    private val fragment: Fragment
) : (Throwable) -> Unit {
    /**
     * Hands any load error to the fragment's showError, which reports it.
     */
    override fun invoke(error: Throwable) {
        fragment.showFragmentError(error)
    }
}
