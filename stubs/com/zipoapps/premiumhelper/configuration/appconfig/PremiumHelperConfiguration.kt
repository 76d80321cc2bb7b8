// Stand-in for the PremiumHelper SDK's configuration (com.zipoapps, not served): the Builder App.kt fills in and the
// 15-argument constructor it calls. The stand-in reads only configMap; the layouts, style and extras are for the
// real library's own screens. App.kt passes null or false for the arguments named argN.
package com.zipoapps.premiumhelper.configuration.appconfig

import android.app.Activity
import android.os.Bundle
import com.zipoapps.premiumhelper.configuration.ConfigKeys
import com.zipoapps.premiumhelper.ui.rate.RateDialogConfiguration

class PremiumHelperConfiguration(
    val mainActivityClass: Class<out Activity>,
    arg2: Any?,
    arg3: Any?,
    rateDialogLayout: Int?,
    startLikeProActivityLayout: IntArray,
    arg6: Any?,
    arg7: Any?,
    relaunchPremiumActivityLayout: IntArray,
    relaunchOneTimeActivityLayout: IntArray,
    arg10: Boolean,
    shouldCountAppRestart: Boolean,
    skipLayoutChecks: Boolean,
    rateDialogStyle: RateDialogConfiguration.Style?,
    extras: Bundle,
    val configMap: HashMap<String, String>
) {

    /** App.kt calls Builder(0); the stand-in doesn't read the argument. */
    class Builder(arg: Int) {
        val configMap = HashMap<String, String>()
        var mainActivityClass: Class<out Activity>? = null
        var startLikeProActivityLayout = IntArray(0)
        var relaunchPremiumActivityLayout = IntArray(0)
        var relaunchOneTimeActivityLayout = IntArray(0)
        var rateDialogStyle: RateDialogConfiguration.Style? = null
        var rateDialogLayout: Int? = null
        val extras = Bundle()
        var shouldCountAppRestart = true
        var skipLayoutChecks = false

        /** Stores [value] in configMap under [key], as its string form. */
        fun <T : Any> putParam(key: ConfigKeys.Key<T>, value: T): Builder {
            configMap[key.key] = value.toString()
            return this
        }
    }
}
