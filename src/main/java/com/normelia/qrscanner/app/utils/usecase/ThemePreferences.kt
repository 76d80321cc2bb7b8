/*
 * Reads the night mode from the private "theme" file; with nothing stored it is
 * MODE_NIGHT_FOLLOW_SYSTEM.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's night-mode choice, an AppCompatDelegate mode, stored in shared preferences.
 */
class ThemePreferences(context: Context) {
    private val preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE)

    val theme: Int
        get() = preferences.getInt("theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    companion object {
        // Nothing here assigns instance; it stays null until another caller sets it.
        var instance: ThemePreferences? = null
    }
}
