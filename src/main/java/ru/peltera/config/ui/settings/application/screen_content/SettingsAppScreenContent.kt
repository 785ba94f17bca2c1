/*
 * Keeps the preference keys for the settings screen and the language and theme it currently shows.
 * It converts themes between the preference strings light, night and auto and the
 * AppCompatDelegate night-mode constants.
 */
package ru.peltera.config.ui.settings.application.screen_content

import androidx.appcompat.app.AppCompatDelegate

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class SettingsAppScreenContent : BaseMvpScreenContent() {

    val languageKey = "current_language"
    val themeKey = "appTheme"
    val bleSensorPasswordKey = "sensor_password"

    private var currentLanguage: String? = null

    fun getCurrentLanguage() = currentLanguage

    fun setCurrentLanguage(language: String) {
        currentLanguage = language
    }

    private var currentTheme: String? = null

    fun getCurrentTheme() = currentTheme

    /**
     * Stores the string and maps it to a mode: light gives MODE_NIGHT_NO, night gives
     * MODE_NIGHT_YES, and any other value, such as auto, gives MODE_NIGHT_FOLLOW_SYSTEM.
     */
    fun setCurrentTheme(theme: String): Int {
        currentTheme = theme
        return if (theme == "light") {
            AppCompatDelegate.MODE_NIGHT_NO
        } else if (theme == "night") {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    /**
     * Reverse mapping: MODE_NIGHT_NO becomes light and MODE_NIGHT_YES becomes night, while every
     * other constant becomes auto.
     */
    fun setCurrentTheme(theme: Int): String {
        currentTheme = if (theme == AppCompatDelegate.MODE_NIGHT_NO) {
            "light"
        } else if (theme == AppCompatDelegate.MODE_NIGHT_YES) {
            "night"
        } else {
            "auto"
        }
        return currentTheme.toString()
    }
}
