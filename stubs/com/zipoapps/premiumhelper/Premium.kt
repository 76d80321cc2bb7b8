// Stand-in for the PremiumHelper SDK's purchase state (com.zipoapps, not served): Premium.hasActivePurchase(),
// the top-level isPremium() and its R8 facades i_2.a() and i.a(). Unpaid unless a test calls Premium.setPremium(true).
package com.zipoapps.premiumhelper

object Premium {
    private var premium = false

    @JvmStatic
    fun hasActivePurchase(): Boolean = premium

    /** Test hook; nothing in the app calls it. */
    @JvmStatic
    fun setPremium(value: Boolean) {
        premium = value
    }
}

fun isPremium(): Boolean = Premium.hasActivePurchase()

/** R8 name of isPremium()'s file facade, as MainActivity, SplashActivity and others call it. */
object i_2 {
    @JvmStatic
    fun a(): Boolean = isPremium()
}

/** Another R8 spelling of isPremium(), as EditDesignActivity calls it. */
object i {
    @JvmStatic
    fun a(): Boolean = isPremium()
}
