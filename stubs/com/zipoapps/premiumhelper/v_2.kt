// Stand-in for the PremiumHelper SDK (com.zipoapps, not served): v_2 is the R8 lambda MainActivity passes to the rate
// dialog; when the dialog closes it goes on with the exit the back press started.
package com.zipoapps.premiumhelper

import android.app.Activity

class v_2(private val activity: Activity, private val premiumHelper: PremiumHelper) : () -> Unit {
    override fun invoke() {
        if (premiumHelper.z.j(activity)) {
            activity.finishAffinity()
        }
    }
}
