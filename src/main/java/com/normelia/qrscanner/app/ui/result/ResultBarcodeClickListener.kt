/*
 * Picks the Wi-Fi credentials or phone number from the scan result or the stored code and hands
 * them to the activity's Wi-Fi connect helpers or to the dialer.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.os.Build
import android.view.View
import com.google.mlkit.vision.barcode.common.Barcode as MlBarcode
import com.normelia.qrscanner.app.extension.connectLegacyWifi
import com.normelia.qrscanner.app.extension.connectWifi

/**
 * Result-screen buttons by [kind]: 0 connects to the code's Wi-Fi network, 1 opens the dialer
 * with the code's number. The scanner's [mlBarcode] values win over the parsed code's.
 */
class ResultBarcodeClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val mlBarcode: MlBarcode?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any kind other than 0 dials. When neither source has a number the Uri is just "tel:",
        // and the dialer opens with no number.
        when (kind) {
            0 -> {
                // A null from both sources becomes an empty SSID through orEmpty, never null.
                val ssid = mlBarcode?.wifi?.ssid ?: activity.parsedBarcode.networkName.orEmpty()
                val password = mlBarcode?.wifi?.password ?: activity.parsedBarcode.networkPassword.orEmpty()
                // From API level Q on, connectWifi is used; below it, connectLegacyWifi.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.connectWifi(ssid, password)
                } else {
                    activity.connectLegacyWifi(ssid, password)
                }
            }
            else -> activity.startActionWithUri(
                Intent.ACTION_DIAL,
                "tel:" + (mlBarcode?.phone?.number ?: activity.parsedBarcode.phone).orEmpty()
            )
        }
    }
}
