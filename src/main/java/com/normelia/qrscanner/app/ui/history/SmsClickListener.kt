/*
 * Turns a click into the result activity's SMS send, using the number and message given at
 * construction.
 */
package com.normelia.qrscanner.app.ui.history

import android.view.View
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.ui.result.sendSms

/**
 * The result screen's SMS send button for a text read as "smsto:<number>:<message>"; [kind] 2
 * sends it, the only kind the screen makes.
 */
class SmsClickListener(
    @JvmField val phone: String,
    @JvmField val activity: ResultActivity,
    @JvmField val message: String,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A click with any kind other than 2 does nothing.
        when (kind) {
            2 -> activity.sendSms(phone, message)
        }
    }
}
