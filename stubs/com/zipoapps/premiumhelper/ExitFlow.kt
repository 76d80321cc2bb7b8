// Stand-in for the PremiumHelper SDK (com.zipoapps, not served): the exit flow behind PremiumHelper.z. Ad slots stay
// empty, so there is no exit ad to show and j() only answers whether the app should finish.
package com.zipoapps.premiumhelper

import android.app.Activity

class ExitFlow {
    /** The answer of j(); true unless a test sets it (nothing in the app does). */
    var shouldFinish = true

    fun j(activity: Activity): Boolean = shouldFinish
}
