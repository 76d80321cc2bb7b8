/*
 * Handles a click by kind: kind 5 sends an SMS through the activity, and any other kind does
 * nothing.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.view.View
import com.google.mlkit.vision.barcode.common.Barcode as MlBarcode
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.ui.result.sendSms

/**
 * The result screen's SMS send button for a scanned SMS code; [kind] 5 sends it, the only kind
 * the screen makes. The scanner's number and message win over the parsed code's.
 */
class SmsSendClickListener(
    @JvmField val kind: Int,
    @JvmField val mlBarcode: MlBarcode?,
    @JvmField val activity: ResultActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Each value falls back on its own, so a scanned code with a number but no message
            // sends the scanner's number with the parsed code's smsBody.
            5 -> activity.sendSms(
                mlBarcode?.sms?.phoneNumber ?: activity.parsedBarcode.phone,
                mlBarcode?.sms?.message ?: activity.parsedBarcode.smsBody
            )
        }
    }
}
