// Stand-in for the PremiumHelper SDK's RateHelper (com.zipoapps, not served), under the R8 names MainActivity uses:
// c_2 = RateHelper (PremiumHelper.o), b_2 = its RateDialogMode, d(activity, callback) = show the rate dialog.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import com.zipoapps.premiumhelper.Preferences
import com.zipoapps.premiumhelper.configuration.b_2 as Configuration

class c_2(val a: Configuration, val b: Preferences) {

    enum class b_2 { ALL, NONE, VALIDATE_INTENT }

    /**
     * Test hook (nothing in the app calls it): makes the rate dialog due on exit or not. Due means the configuration
     * asks for it on exit and the user's recorded "rate_intent" is "positive", as VALIDATE_INTENT requires.
     */
    fun setDue(due: Boolean) {
        a.set(Configuration.C, due)
        b.put("rate_intent", if (due) "positive" else "")
    }

    companion object {
        /** Shows the rate dialog; [onDismissed] runs when it closes. */
        @JvmStatic
        fun d(activity: Activity, onDismissed: () -> Unit) {
            val dialog = RateDialog(activity)
            dialog.setOnDismissListener { onDismissed() }
            dialog.show()
        }
    }
}
