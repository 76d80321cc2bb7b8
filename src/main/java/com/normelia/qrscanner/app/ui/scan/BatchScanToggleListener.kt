/*
 * Handles a click on the scan screen: mode 0 passes it to the fragment's zoom-out handler, and any
 * other mode flips the batch-scan setting. Turning batch scan off resets the fragment's batch
 * count, hides its counter and tints the button white. Turning it on shows a counter of 0 and
 * tints the button blue.
 */
package com.normelia.qrscanner.app.ui.scan

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider

internal class BatchScanToggleListener(
    private val fragment: ScanBarCodeWithMlKitFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> ScanBarCodeWithMlKitFragment.forwardZoomOutClick(fragment, v)
            else -> {
                // The setting is read once here, and each branch writes the opposite value back.
                val isOn = SettingsProvider.get(fragment.requireContext()).batchScan
                if (isOn) {
                    SettingsProvider.get(fragment.requireContext()).batchScan = false
                    // batchScanIsClicked is raised only when leaving batch mode with at least one
                    // code counted, so this check has to run before the count is zeroed below.
                    if (fragment.batchCount > 0) {
                        AppPreferences.batchScanIsClicked.value = true
                    }
                    fragment.batchCount = 0
                    fragment.binding?.txtBatchCount?.visibility = View.GONE
                    fragment.binding?.btnBatchScan?.colorFilter = PorterDuffColorFilter(
                        fragment.resources.getColor(R.color.white),
                        PorterDuff.Mode.SRC_IN,
                    )
                } else {
                    SettingsProvider.get(fragment.requireContext()).batchScan = true
                    fragment.binding?.txtBatchCount?.text = "0"
                    fragment.binding?.txtBatchCount?.visibility = View.VISIBLE
                    fragment.binding?.btnBatchScan?.colorFilter = PorterDuffColorFilter(
                        fragment.resources.getColor(R.color.blue),
                        PorterDuff.Mode.SRC_IN,
                    )
                }
            }
        }
    }
}
