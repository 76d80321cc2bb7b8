/*
 * Routes a click on the scan screen by mode: 0 goes to the fragment's premium-view handler, and
 * any other value logs a fixed source label through AnalyticsLogger.
 */
package com.normelia.qrscanner.app.ui.scan

import android.view.View
import com.normelia.qrscanner.app.utils.AnalyticsLogger

internal class ScanFragmentClickListener(
    private val fragment: ScanBarCodeWithMlKitFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> ScanBarCodeWithMlKitFragment.forwardPremiumViewClick(fragment, v)
            else -> AnalyticsLogger.trackSource(fragment.requireActivity(), "ScanBarCodeWithMlKitFragment #1")
        }
    }
}
