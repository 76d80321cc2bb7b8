/*
 * Writes usage events as info lines under the "Analytics" log tag, and on request also starts the
 * premium purchase flow. Every helper funnels into logEvent(String); the activity variants append
 * the activity's localClassName after a colon, and the premium helpers add a prefix first.
 */
package com.normelia.qrscanner.app.utils

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * The app's usage events, written to the log: no analytics service is connected. openPremiumScreen
 * also opens the premium offer.
 */
object AnalyticsLogger {
    const val MAIN_SCREEN_EVENT = "main_screen"
    const val QR_CREATED_EVENT = "qr_created"
    const val SCAN_COMPLETED_EVENT = "scan_completed"
    private const val TAG = "Analytics"

    fun logEvent(event: String) {
        Log.i(TAG, event)
    }

    /**
     * Example: event "x" from an activity whose localClassName is "ui.MainActivity" logs "x:
     * ui.MainActivity".
     */
    fun logEvent(activity: Activity, event: String) = logEvent("$event: ${activity.localClassName}")

    fun logScreen(activity: Activity, screenName: String) = logEvent(activity, "premium_item_$screenName")

    /**
     * logPremiumClick and handlePremiumClick write the same line as logScreen.
     */
    fun logPremiumClick(activity: Activity, screenName: String) = logScreen(activity, screenName)

    fun handlePremiumClick(activity: Activity, screenName: String) = logScreen(activity, screenName)

    fun trackSource(activity: Activity, source: String) = logEvent(activity, "premium_source_$source")

    fun logScreenView(activity: Activity, screenName: String = activity.localClassName) =
        logEvent("screen_view_$screenName")

    fun log(activity: AppCompatActivity) = logScreenView(activity)

    fun logContactPick() = logEvent("contact_pick")

    fun logImagePick() = logEvent("image_pick")

    fun logImagePickerOpened() = logEvent("image_picker_opened")

    fun logGallery() = logEvent("gallery_opened")

    fun logIntentOpened() = logEvent("intent_opened")

    fun onShareStarted() = logEvent("share_started")

    fun openPremiumScreen(activity: Activity, source: String) {
        // The source is logged before the purchase launch, e.g.
        // "premium_source_SOURCE_SETTINGS_ENJOY_PREMIUM: " followed by the class name.
        trackSource(activity, source)
        PremiumHelper.getInstance().launchPurchase(activity)
    }
}
