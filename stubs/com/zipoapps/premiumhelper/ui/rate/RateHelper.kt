// Stand-in for the PremiumHelper SDK's RateHelper (com.zipoapps, not served): only its mode enum, which App.kt stores
// by name under ConfigKeys.RATE_DIALOG_MODE; it is read back as c_2.b_2 (the R8 name of the same enum).
package com.zipoapps.premiumhelper.ui.rate

class RateHelper private constructor() {
    enum class RateDialogMode { VALIDATE_INTENT }
}
