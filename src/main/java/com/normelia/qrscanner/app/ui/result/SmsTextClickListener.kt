/*
 * Sends the SMS card's number and message to the messaging app: the listener only forwards its two
 * values to sendSms, which builds the intent.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The SMS card's send button for a text read as "sms:<number>&body=<message>".
 */
class SmsTextClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val phone: String?,
    @JvmField val message: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.sendSms(phone, message)
    }
}

/**
 * The messaging app with [phone] as recipient and [message] in the "sms_body" extra.
 */
fun ResultActivity.sendSms(phone: String?, message: String?) {
    // orEmpty turns null into an empty string: phone "123" with a null message gives "sms:123" and
    // an empty sms_body.
    startActivitySafely(
        Intent(Intent.ACTION_SENDTO, Uri.parse("sms:${phone.orEmpty()}")).putExtra("sms_body", message.orEmpty())
    )
}
