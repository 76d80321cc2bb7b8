// Stand-in for the PremiumHelper SDK's rate dialog (com.zipoapps, not served): a plain "rate us" AlertDialog with a
// Rate button (opens the app's store page) and a Later button. b(dialog, view) is the click handler ClickDispatcher calls.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

class RateDialog(private val activity: Activity) : AlertDialog(activity) {
    private val rateButton = Button(activity)
    private val laterButton = Button(activity)

    init {
        setTitle("Rate us")
        setMessage("Do you enjoy the app? Please rate it.")
        rateButton.text = "Rate"
        laterButton.text = "Later"
        rateButton.setOnClickListener { b(this, it) }
        laterButton.setOnClickListener { b(this, it) }
        val buttons = LinearLayout(activity)
        buttons.addView(rateButton)
        buttons.addView(laterButton)
        setView(buttons)
    }

    companion object {
        /** Rate opens the store page of the app; both buttons close the dialog. */
        @JvmStatic
        fun b(dialog: RateDialog, view: View?) {
            if (view === dialog.rateButton) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.activity.packageName)
                dialog.activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            dialog.dismiss()
        }
    }
}
