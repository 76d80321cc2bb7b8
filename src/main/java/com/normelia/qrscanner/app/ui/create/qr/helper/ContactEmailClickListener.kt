/*
 * Handles a click by kind: kind 2 opens the e-mail app on the activity with the stored address,
 * which may be null, and any other kind makes the click do nothing.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.view.View
import com.normelia.qrscanner.app.ui.result.ResultActivity

/**
 * The result screen's contact card e-mail button; [kind] 2 writes to [email], the only kind the
 * screen makes.
 */
class ContactEmailClickListener(
    @JvmField val kind: Int,
    @JvmField val activity: ResultActivity,
    @JvmField val email: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> activity.openEmailApp(email)
        }
    }
}
