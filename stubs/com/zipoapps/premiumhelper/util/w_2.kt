// Stand-in for the PremiumHelper SDK's result type (com.zipoapps, not served), under the R8 names SplashActivity uses:
// w_2 = the result, c_2 = success, b_2 = failure with its error. PremiumHelper.getInitResult() gives one.
package com.zipoapps.premiumhelper.util

sealed class w_2<out T> {
    class c_2<out T>(val value: T) : w_2<T>()

    class b_2(val error: Throwable) : w_2<Nothing>()
}
