/*
 * One listener class for several result-screen views, told apart by kind. Each branch reads the
 * parsed code from the activity when the click happens.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider

/**
 * Result-screen clicks by [kind]: 0 copies the code's text (first card icon), 1 opens the text as
 * a link (WhatsApp's "Open Link"), in the in-app web page when that setting is on; 2 is the
 * loading view, which only keeps clicks from reaching the views under it.
 */
class ResultActionClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.copyTextToClipboard(activity.parsedBarcode.text)
                Toast.makeText(activity, R.string.result_copied, Toast.LENGTH_SHORT).show()
            }
            // The setting is read on every click, so a change takes effect without a new listener.
            1 -> if (SettingsProvider.get(activity).useInAppWeb) {
                activity.showInAppWebPage(activity.parsedBarcode.text)
            } else {
                // The code's whole text is used as the Uri, so only a text that forms a Uri an app
                // can handle opens anything.
                activity.startActionWithUri(Intent.ACTION_VIEW, activity.parsedBarcode.text)
            }
            else -> Unit
        }
    }
}
