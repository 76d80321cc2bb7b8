// Stand-in for the PremiumHelper SDK's configuration keys (com.zipoapps, not served): the keys App.kt fills in, each
// with the string key of PremiumHelperConfiguration.configMap and the value read when the map lacks it.
package com.zipoapps.premiumhelper.configuration

import com.zipoapps.premiumhelper.ui.rate.c_2

object ConfigKeys {
    class Key<T : Any>(val key: String, val default: T)

    enum class DialogType { STARS, THUMBSUP }

    enum class CappingType { SESSION }

    @JvmField val MAIN_SKU = Key("main_sku", "")
    @JvmField val ONETIME_OFFER = Key("onetime_offer", "")
    @JvmField val ONETIME_OFFER_STRIKETHROUGH = Key("onetime_offer_strikethrough", "")
    @JvmField val RATE_DIALOG_TYPE = Key("rate_dialog_type", DialogType.STARS)
    @JvmField val RATE_DIALOG_MODE = Key("rate_dialog_mode", c_2.b_2.VALIDATE_INTENT)
    @JvmField val RATE_SESSION_START = Key("rate_session_start", 1L)
    @JvmField val SUPPORT_EMAIL = Key("support_email", "")
    @JvmField val SUPPORT_EMAIL_VIP = Key("support_email_vip", "")
    @JvmField val ADS_PROVIDER = Key("ads_provider", "")
    @JvmField val AD_UNIT_BANNER = Key("ad_unit_banner", "")
    @JvmField val AD_UNIT_INTERSTITIAL = Key("ad_unit_interstitial", "")
    @JvmField val AD_UNIT_NATIVE = Key("ad_unit_native", "")
    @JvmField val AD_UNIT_REWARDED = Key("ad_unit_rewarded", "")
    @JvmField val AD_UNIT_EXIT_BANNER = Key("ad_unit_exit_banner", "")
    @JvmField val AD_UNIT_EXIT_NATIVE = Key("ad_unit_exit_native", "")
    @JvmField val AD_UNIT_APPLOVIN_MREC = Key("ad_unit_applovin_mrec", "")
    @JvmField val CONSENT_DECLINED_CONNECTION_ENABLED = Key("consent_declined_connection_enabled", false)
    @JvmField val DISABLED_FLAG = Key("disabled", false)
    @JvmField val SESSION_INTERVAL = Key("session_interval", 0L)
    @JvmField val SESSION_CAPPING_TYPE = Key("session_capping_type", CappingType.SESSION)
    @JvmField val RETRY_INTERVAL = Key("retry_interval", 0L)
    @JvmField val RETRY_CAPPING_TYPE = Key("retry_capping_type", CappingType.SESSION)
    @JvmField val TERMS_URL = Key("terms_url", "")
    @JvmField val PRIVACY_URL = Key("privacy_url", "")
}
