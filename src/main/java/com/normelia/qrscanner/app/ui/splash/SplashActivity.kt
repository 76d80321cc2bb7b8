/*
 * Handles the premium helper's initialization result on the splash screen: on success (w_2.c_2) it
 * posts the value of i_2.a() to AppPreferences.premiumVersionCheck, otherwise it logs the error.
 */
package com.normelia.qrscanner.app.ui.splash

import android.annotation.SuppressLint
import android.util.Log
import base.BaseActivity
import com.zipoapps.premiumhelper.i_2
import com.zipoapps.premiumhelper.util.w_2
import com.normelia.qrscanner.app.AppPreferences

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    override fun onPremiumInitResult(result: w_2<Unit>) {
        if (result is w_2.c_2) {
            AppPreferences.premiumVersionCheck.postValue(i_2.a())
        } else {
            // Any result that is not w_2.c_2 is cast to w_2.b_2 to read its error.
            Log.e("Splash", "Premium helper init failed", (result as w_2.b_2).error)
        }
        // Runs after both branches, so BaseActivity always receives the result.
        super.onPremiumInitResult(result)
    }

}
