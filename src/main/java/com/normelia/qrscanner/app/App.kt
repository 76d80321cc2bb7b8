/*
 * Sets the app up at startup. attachBaseContext hands the app to ContextInstaller. onCreate first
 * picks a default night mode from the saved theme. It then fills a PremiumHelperConfiguration
 * builder with SKU, layout, rate-dialog, ad-unit, capping and legal-link values taken from
 * resources. Next it runs require checks on what it collected, builds the final configuration, and
 * creates and starts the PremiumHelper singleton once. Every value must go into the builder and
 * its configMap before the checks run, because the checks and the constructor read only those.
 */
package com.normelia.qrscanner.app

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import base.BaseApplication
import com.normelia.qrscanner.app.ui.MainActivity
import com.normelia.qrscanner.app.utils.usecase.ThemePreferences
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.ConfigKeys
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.rate.RateDialogConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import installer.ContextInstaller

class App : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs after super.attachBaseContext, so the base context is already attached when
        // ContextInstaller receives the app.
        ContextInstaller.install(this)
    }

    override fun onCreate() {
        // Reuses the shared ThemePreferences.instance if it is set; otherwise it creates one from
        // the application context and stores it, so later callers get the same object.
        val themePreferences = ThemePreferences.instance
            ?: ThemePreferences(applicationContext).also { ThemePreferences.instance = it }
        // An explicit light or dark value is passed through unchanged; any other stored value
        // falls to the else branch.
        when (val theme = themePreferences.theme) {
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(theme)
            }
            else -> {
                // For example, a stored MODE_NIGHT_FOLLOW_SYSTEM gives FOLLOW_SYSTEM on API 29 or
                // higher, but AUTO_BATTERY on API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }

        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // ph gathers every setting, and configMap is its string-keyed map; the require checks and
        // the PremiumHelperConfiguration constructor below read only what has been written here.
        val ph = PremiumHelperConfiguration.Builder(0)
        val configMap = ph.configMap
        // Mandatory
        ph.mainActivityClass = MainActivity::class.java

        // Mandatory
        configMap[ConfigKeys.MAIN_SKU.key] = getString(R.string.ph_main_sku)

        // Each layout is wrapped in a one-element array; the later checks only test that these
        // arrays are not empty.
        ph.startLikeProActivityLayout = intArrayOf(R.layout.activity_start_like_pro_x_to_close)
        ph.relaunchPremiumActivityLayout = intArrayOf(R.layout.activity_relaunch_premium)
        ph.relaunchOneTimeActivityLayout = intArrayOf(R.layout.activity_relaunch_premium_one_time)

        // Required
        val dialogType = ConfigKeys.DialogType.STARS
        val dialogMode = RateHelper.RateDialogMode.VALIDATE_INTENT
        val ctaColor: Int? = R.color.ph_cta_color
        check(ctaColor != null) { "Main button color is mandatory" }
        // Only the call-to-action color is set; the other five style slots stay null.
        val style = RateDialogConfiguration.Style(ctaColor, null, null, null, null, null)

        // Mandatory unless the rate type is THUMBSUP
        val supportEmail = getString(R.string.ph_support_email)
        val vipSupportEmail = getString(R.string.ph_support_email_vip)
        // Because dialogType is STARS here, this branch runs, and a blank support or VIP email
        // makes check throw IllegalStateException.
        val emails = if (dialogType != ConfigKeys.DialogType.THUMBSUP) {
            check(!supportEmail.isBlank() && !vipSupportEmail.isBlank()) {
                "Support emails are mandatory when rate type is : ${dialogType.name}"
            }
            RateDialogConfiguration.Emails(supportEmail, vipSupportEmail)
        } else {
            null
        }
        // Each nullable field read below is copied into ph or configMap only when it is present; a
        // null leaves that key unset.
        val rateDialogConfiguration = RateDialogConfiguration(dialogType, dialogMode, style, emails, 1, null)
        configMap[ConfigKeys.RATE_DIALOG_TYPE.key] = rateDialogConfiguration.dialogType.name
        ph.rateDialogStyle = rateDialogConfiguration.dialogStyle
        rateDialogConfiguration.dialogMode?.let {
            configMap[ConfigKeys.RATE_DIALOG_MODE.key] = it.name
        }
        rateDialogConfiguration.emails?.let {
            ph.putParam(ConfigKeys.SUPPORT_EMAIL, it.supportEmail)
            ph.putParam(ConfigKeys.SUPPORT_EMAIL_VIP, it.vipSupportEmail)
        }
        rateDialogConfiguration.rateDialogLayout?.let {
            ph.rateDialogLayout = it
        }
        rateDialogConfiguration.rateSessionStart?.let {
            configMap[ConfigKeys.RATE_SESSION_START.key] = it.toString()
        }

        // Required
        val adConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(getString(R.string.ph_banner_ad_id))
            .interstitialAd(getString(R.string.ph_interstitial_ad_id))
            .rewardedAd(getString(R.string.ph_rewarded_ad_id))
            .nativeAd(getString(R.string.ph_native_ad_id))
            .exitBannerAd(getString(R.string.ph_exit_banner_ad_id))
            .exitNativeAd(getString(R.string.ph_exit_native_ad_id))
            .build()
        // Missing optional ad units are stored as empty strings so that every key exists, while
        // the interstitial ID is stored as returned.
        configMap[ConfigKeys.AD_UNIT_BANNER.key] = adConfiguration.banner ?: ""
        configMap[ConfigKeys.AD_UNIT_INTERSTITIAL.key] = adConfiguration.interstitial
        configMap[ConfigKeys.AD_UNIT_NATIVE.key] = adConfiguration.native ?: ""
        configMap[ConfigKeys.AD_UNIT_REWARDED.key] = adConfiguration.rewarded ?: ""
        configMap[ConfigKeys.AD_UNIT_EXIT_BANNER.key] = adConfiguration.exit_banner ?: ""
        configMap[ConfigKeys.AD_UNIT_EXIT_NATIVE.key] = adConfiguration.exit_native ?: ""
        // Test advertising IDs go into extras as a string array only when the ad configuration
        // holds some.
        adConfiguration.testAdvertisingIds?.let {
            ph.extras.putStringArray("test_advertising_ids", it.toTypedArray())
        }

        ph.putParam(ConfigKeys.CONSENT_DECLINED_CONNECTION_ENABLED, true)
        configMap[ConfigKeys.DISABLED_FLAG.key] = false.toString()

        // The session limits and the retry limits share this one capping type.
        val cappingType = ConfigKeys.CappingType.SESSION
        ph.putParam(ConfigKeys.SESSION_INTERVAL, 30L)
        ph.putParam(ConfigKeys.SESSION_CAPPING_TYPE, cappingType)
        ph.shouldCountAppRestart = false

        ph.putParam(ConfigKeys.RETRY_INTERVAL, 120L)
        ph.putParam(ConfigKeys.RETRY_CAPPING_TYPE, cappingType)

        configMap[ConfigKeys.TERMS_URL.key] = getString(R.string.ph_terms_link)

        configMap[ConfigKeys.PRIVACY_URL.key] = getString(R.string.ph_privacy_policy_link)

        // Validate the collected configuration before creating PremiumHelper
        require(ph.mainActivityClass != null) { "PremiumHelper: Please configure mainActivityClass." }
        // When skipLayoutChecks is true, every layout require below passes whatever the arrays
        // hold.
        val skipLayoutChecks = ph.skipLayoutChecks
        require(skipLayoutChecks || ph.startLikeProActivityLayout.isNotEmpty()) {
            "PremiumHelper: Please configure layout for StartLikePro activity."
        }
        require(skipLayoutChecks || ph.relaunchPremiumActivityLayout.isNotEmpty()) {
            "PremiumHelper: Please configure layout for RelaunchPremium activity."
        }
        require(skipLayoutChecks || ph.relaunchOneTimeActivityLayout.isNotEmpty()) {
            "PremiumHelper: Please configure layout for RelaunchOneTime activity."
        }
        // Any failed require throws IllegalArgumentException and ends onCreate before
        // PremiumHelper is created.
        require(!configMap[ConfigKeys.MAIN_SKU.key].isNullOrEmpty()) {
            "PremiumHelper: Please configure default name for main offer SKU."
        }
        // An absent key passes this check, because a null from ?.isEmpty() is not true; a key that
        // is present but empty fails. For example, ONETIME_OFFER set to "" throws here.
        require(
            configMap[ConfigKeys.ONETIME_OFFER.key]?.isEmpty() != true &&
                configMap[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH.key]?.isEmpty() != true
        ) {
            "PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty"
        }
        // Once a one-time SKU is set, its strikethrough SKU must be set as well.
        if (!configMap[ConfigKeys.ONETIME_OFFER.key].isNullOrEmpty()) {
            require(!configMap[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH.key].isNullOrEmpty()) {
                "PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view."
            }
        }
        // A one-time layout is needed only when ONETIME_OFFER is present in the map.
        require(
            skipLayoutChecks || configMap[ConfigKeys.ONETIME_OFFER.key] == null ||
                ph.relaunchOneTimeActivityLayout.isNotEmpty()
        ) {
            "PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view."
        }
        // At least one of banner and interstitial must be non-empty. For example, banner "" with a
        // non-empty interstitial passes, but both empty throws.
        require(
            !(configMap[ConfigKeys.AD_UNIT_BANNER.key].isNullOrEmpty() &&
                configMap[ConfigKeys.AD_UNIT_INTERSTITIAL.key].isNullOrEmpty())
        ) {
            "Please provide ads configuration."
        }
        require(!configMap[ConfigKeys.TERMS_URL.key].isNullOrEmpty()) {
            "PremiumHelper: You must configure Terms and Conditions url"
        }
        require(!configMap[ConfigKeys.PRIVACY_URL.key].isNullOrEmpty()) {
            "PremiumHelper: You must configure Privacy url"
        }
        require(!configMap[ConfigKeys.RATE_DIALOG_TYPE.key].isNullOrEmpty()) {
            "PremiumHelper: RateDialog is not configured"
        }
        // The MREC unit is required only when ADS_PROVIDER holds exactly this string.
        if (configMap[ConfigKeys.ADS_PROVIDER.key] == "APPLOVIN") {
            require(!configMap[ConfigKeys.AD_UNIT_APPLOVIN_MREC.key].isNullOrEmpty()) {
                "PremiumHelper: AppLovin MREC unit ID is not defined"
            }
        }

        // The !! cannot throw here because the earlier require already rejected a null
        // mainActivityClass.
        val configuration = PremiumHelperConfiguration(
            ph.mainActivityClass!!,
            null,
            null,
            ph.rateDialogLayout,
            ph.startLikeProActivityLayout,
            null,
            null,
            ph.relaunchPremiumActivityLayout,
            ph.relaunchOneTimeActivityLayout,
            false,
            ph.shouldCountAppRestart,
            ph.skipLayoutChecks,
            ph.rateDialogStyle,
            ph.extras,
            ph.configMap
        )

        // Create the PremiumHelper singleton only once
        if (PremiumHelper.instance == null) {
            // This is double-checked locking: the outer test skips the lock when an instance
            // exists, and the inner test stops a second instance if another thread created one
            // while this thread waited.
            synchronized(PremiumHelper.Companion) {
                if (PremiumHelper.instance == null) {
                    // If startupData is null, no timestamp is recorded and startup carries on.
                    StartupPerformanceTracker.getInstance().startupData?.phStartTimestamp = System.currentTimeMillis()
                    val premiumHelper = PremiumHelper(this, configuration)
                    // The instance is published before start runs, so anything that reads
                    // PremiumHelper.instance during start finds it.
                    PremiumHelper.instance = premiumHelper
                    PremiumHelper.start(premiumHelper)
                }
            }
        }
    }

}
