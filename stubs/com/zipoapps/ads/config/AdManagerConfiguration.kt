// Stand-in for the PremiumHelper SDK's ad unit configuration (com.zipoapps, not served): holds the ad unit ids App.kt
// copies into the configuration. The stand-in shows no ads.
package com.zipoapps.ads.config

class AdManagerConfiguration(
    val banner: String?,
    val interstitial: String,
    val native: String?,
    val rewarded: String?,
    val exit_banner: String?,
    val exit_native: String?,
    val testAdvertisingIds: List<String>? = null
) {
    class Builder {
        private var banner: String? = null
        private var interstitial: String? = null
        private var native: String? = null
        private var rewarded: String? = null
        private var exitBanner: String? = null
        private var exitNative: String? = null

        fun bannerAd(id: String) = apply { banner = id }
        fun interstitialAd(id: String) = apply { interstitial = id }
        fun rewardedAd(id: String) = apply { rewarded = id }
        fun nativeAd(id: String) = apply { native = id }
        fun exitBannerAd(id: String) = apply { exitBanner = id }
        fun exitNativeAd(id: String) = apply { exitNative = id }

        fun build(): AdManagerConfiguration {
            val interstitial = requireNotNull(interstitial) { "Interstitial ad unit is mandatory" }
            return AdManagerConfiguration(banner, interstitial, native, rewarded, exitBanner, exitNative)
        }
    }
}
