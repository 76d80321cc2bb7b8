// Stand-in for the PremiumHelper SDK (com.zipoapps, not served): its preferences, read by MainActivity through
// a_2.a_3.a(rateHelper.b, "rate_intent", "").
package com.zipoapps.premiumhelper

import android.content.Context
import com.zipoapps.premiumhelper.configuration.a_2

class Preferences(context: Context) : a_2 {
    private val prefs = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)

    override fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
