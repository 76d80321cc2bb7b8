// Stand-in for the PremiumHelper SDK's relaunch offer screen (com.zipoapps, not served): nothing opens it; it exists
// for ClickDispatcher, which only calls finish() on it.
package com.zipoapps.premiumhelper.ui.relaunch

import android.app.Activity

class RelaunchPremiumActivity : Activity()
