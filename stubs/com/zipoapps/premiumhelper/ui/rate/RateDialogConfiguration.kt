// Stand-in for the PremiumHelper SDK's RateDialogConfiguration (com.zipoapps, not served): the values App.kt copies
// into its PremiumHelperConfiguration. App.kt passes null for the Style arguments named argN.
package com.zipoapps.premiumhelper.ui.rate

import com.zipoapps.premiumhelper.configuration.ConfigKeys

class RateDialogConfiguration(
    val dialogType: ConfigKeys.DialogType,
    val dialogMode: RateHelper.RateDialogMode?,
    val dialogStyle: Style,
    val emails: Emails?,
    val rateSessionStart: Int?,
    val rateDialogLayout: Int?
) {
    class Style(val mainButtonColor: Int, arg2: Int?, arg3: Int?, arg4: Int?, arg5: Int?, arg6: Int?)

    class Emails(val supportEmail: String, val vipSupportEmail: String)
}
