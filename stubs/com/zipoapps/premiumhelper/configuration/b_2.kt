// Stand-in for the PremiumHelper SDK (com.zipoapps, not served): b_2 is the R8 name of its runtime configuration, which
// answers typed values from PremiumHelperConfiguration.configMap; C and w are the params MainActivity reads on back press.
package com.zipoapps.premiumhelper.configuration

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class b_2(configuration: PremiumHelperConfiguration) {
    private val values = HashMap(configuration.configMap)

    /** The value of [param]: its configMap entry parsed as the type of its default, else the default. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> f(param: ConfigKeys.Key<T>): T {
        val raw = values[param.key] ?: return param.default
        return when (val default = param.default) {
            is Boolean -> raw.toBoolean()
            is Long -> raw.toLongOrNull() ?: default
            is Enum<*> -> default.declaringJavaClass.enumConstants.firstOrNull { it.name == raw } ?: default
            else -> raw
        } as T
    }

    fun g(param: ConfigKeys.Key<Boolean>): Boolean = f(param)

    fun <T : Any> set(param: ConfigKeys.Key<T>, value: T) {
        values[param.key] = value.toString()
    }

    companion object {
        /** Whether the rate dialog is asked for on exit; false unless set (see c_2.setDue). */
        @JvmField val C = ConfigKeys.Key("rate_on_exit", false)
        /** The rate dialog mode App.kt configures under ConfigKeys.RATE_DIALOG_MODE. */
        @JvmField val w = ConfigKeys.RATE_DIALOG_MODE
    }
}
