// Stand-in for the PremiumHelper SDK (com.zipoapps, not served): l_2 is the R8 name of PremiumHelper and C of its
// companion, as MainActivity calls l_2.C.getInstance().
package com.zipoapps.premiumhelper

class l_2 private constructor() {
    companion object C {
        @JvmStatic
        fun getInstance(): PremiumHelper = PremiumHelper.getInstance()
    }
}
