/*
 * Applies the saved "app_theme" preference as the app's night mode during androidx.startup, using
 * UiModeManager on API levels above R and AppCompatDelegate otherwise.
 */
package com.torteren.dialer.callscreen.contacts.startup

import androidx.startup.Initializer
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.calls.helpers.getAppPreferences

class AppThemeInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // SDK_INT above R means API 31 or newer, where setApplicationNightMode exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            setupLatestNightMode(context)
        } else {
            setupLegacyNightMode(context)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // With no dependencies, startup puts no ordering on this initializer relative to others.
        return emptyList()
    }

    private fun setupLegacyNightMode(context: Context) {
        // The default 1 equals AppCompatDelegate.MODE_NIGHT_NO, so a missing preference gives
        // light mode.
        val startTheme = context.getAppPreferences().getInt("app_theme", 1)
        AppCompatDelegate.setDefaultNightMode(startTheme)
    }

    // On newer releases the night mode is set for the app through UiModeManager
    private fun setupLatestNightMode(context: Context) {
        val startTheme = context.getAppPreferences().getInt("app_theme", 1)
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        manager.setApplicationNightMode(startTheme)
    }
}
