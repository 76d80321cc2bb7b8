/*
 * Exposes each user setting as a property backed by one key in the private "settings" preferences
 * file. The delegates read the file on every get and write with apply on every set, so nothing is
 * cached and separate instances always agree. get builds a new instance each time.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.content.Context
import android.graphics.Color
import com.normelia.qrscanner.app.model.SearchEngine

/**
 * The user's settings, stored in the app's shared preferences.
 */
class SettingsProvider private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    var barcodeContentColor by IntPreference("barcodeContentColor", Color.BLACK)
    var barcodeBackgroundColor by IntPreference("barcodeBackgroundColor", Color.WHITE)
    var areBarcodeColorsInversed by BooleanPreference("areBarcodeColorsInversed", false)
    var openLinksAutomatically by BooleanPreference("openLinksAutomatically", false)
    var useInAppWeb by BooleanPreference("useInAppWeb", false)
    var copyToClipboard by BooleanPreference("copyToClipboard", true)
    var simpleAutoFocus by BooleanPreference("simpleAutoFocus", false)
    var flash by BooleanPreference("flash", false)
    var vibrate by BooleanPreference("vibrate", true)
    var batchScan by BooleanPreference("batchScan", false)
    var continuousScanning by BooleanPreference("continuousScanning", false)
    var confirmScansManually by BooleanPreference("confirmScansManually", false)
    var saveScannedBarcodesToHistory by BooleanPreference("saveScannedBarcodesToHistory", true)
    var saveCreatedBarcodesToHistory by BooleanPreference("saveCreatedBarcodesToHistory", true)
    var doNotSaveDuplicates by BooleanPreference("doNotSaveDuplicates", false)

    /**
     * The engine is stored as the enum constant's name; with no stored value it reads as
     * SearchEngine.NONE.
     */
    var searchEngine: SearchEngine
        get() = SearchEngine.valueOf(preferences.getString("searchEngine", null) ?: SearchEngine.NONE.name)
        set(value) = preferences.edit().putString("searchEngine", value.name).apply()

    /**
     * Example: black on white gives false; any other content or background colour gives true. The
     * inversion flag is not considered.
     */
    fun isColorCustomized(): Boolean =
        barcodeContentColor != Color.BLACK || barcodeBackgroundColor != Color.WHITE

    /**
     * The delegates are bound to the outer preferences, so each property is one key with its
     * default, and the default is returned until the key is first written.
     */
    private inner class BooleanPreference(private val key: String, private val default: Boolean) {
        operator fun getValue(thisRef: Any, property: Any): Boolean = preferences.getBoolean(key, default)
        operator fun setValue(thisRef: Any, property: Any, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }

    private inner class IntPreference(private val key: String, private val default: Int) {
        operator fun getValue(thisRef: Any, property: Any): Int = preferences.getInt(key, default)
        operator fun setValue(thisRef: Any, property: Any, value: Int) =
            preferences.edit().putInt(key, value).apply()
    }

    companion object {
        /**
         * The context is only used to open the file and is not kept by the instance.
         */
        fun get(context: Context): SettingsProvider = SettingsProvider(context.applicationContext)
    }
}
