/*
 * Declares the stored device, helpdesk-account and app-setting values the app reads and writes,
 * plus string keys for some of them. Read-only properties with a separate setter function, such as
 * the device token and helpdesk id, are written only through that function.
 */
package ru.peltera.config.repository.shared_preference

interface SharedPrefRepository {

    // Данные устройства
    val currentDeviceToken: String?
    fun setCurrentDeviceToken(token: String)
    var oldDeviceToken: String?

    // Данные аккаунта службы поддержки
    var helpdeskUserApiToken: String?
    var helpdeskUserEmail: String?
    val helpdeskUserId: String?
    fun setHelpdeskUserId(id: Int?)

    // Данные настроек приложения
    var currentLanguage: String
    /**
     * In the implementation this holds an AppCompatDelegate night-mode constant.
     */
    var currentTheme: Int
    var sensorPasswordInstall: Boolean

    companion object {
        const val helpdesk_user_email = "helpdesk_user_email"
        const val helpdesk_user_api_token = "helpdesk_user_api_token"
        const val helpdesk_user_id = "helpdesk_user_id"
        const val currentLanguageKey = "current_language"
        const val currentThemeKey = "appTheme"
        const val sensorPasswordKey = "sensor_password"
    }
}
