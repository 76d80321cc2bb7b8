// Stand-in for the PremiumHelper SDK (com.zipoapps, not served): a_2 is the R8 name of its key/value source interface
// and a_3 of that interface's DefaultImpls, as MainActivity calls a_2.a_3.a(source, key, default).
package com.zipoapps.premiumhelper.configuration

interface a_2 {
    fun get(key: String): String?

    object a_3 {
        /** The value stored under [key], or [default] if there is none. */
        @JvmStatic
        fun a(source: a_2, key: String, default: String): String = source.get(key) ?: default
    }
}
