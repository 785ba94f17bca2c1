/*
 * Contract for reading the saved language and theme, and for storing language, theme and
 * sensor-password settings.
 */
package ru.peltera.config.ui.settings.application.repository

interface SettingsAppRepository {
    suspend fun getCurrentLanguage() : String
    suspend fun getCurrentTheme() : Int
    fun setLocale(localeCode: String)
    fun setTheme(newTheme: Int)
    fun setSensorPasswordInstall(state: Boolean)
}
