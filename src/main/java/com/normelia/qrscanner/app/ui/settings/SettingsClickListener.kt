/*
 * Routes a settings-screen click by mode: 0 goes to the fragment's clear-history handler, and any
 * other value logs the premium source label via AnalyticsLogger.
 */
package com.normelia.qrscanner.app.ui.settings

import android.view.View
import com.normelia.qrscanner.app.utils.AnalyticsLogger

internal class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> SettingsFragment.onClearHistoryClick(fragment, v)
            else -> AnalyticsLogger.trackSource(fragment.requireActivity(), "SOURCE_SETTINGS_ENJOY_PREMIUM")
        }
    }
}
