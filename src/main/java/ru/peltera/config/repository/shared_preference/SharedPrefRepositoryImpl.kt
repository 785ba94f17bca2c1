/*
 * Persists device tokens, helpdesk account data and app settings in two private SharedPreferences
 * files. Token and helpdesk values are read from storage on every access and written with
 * asynchronous apply. Language, theme and the sensor-password flag are written with synchronous
 * commit, and the in-memory copy is updated only when that commit succeeds. Theme and
 * sensor-password getters also cache the value on first read, while the language getter does not.
 * Missing values fall back to defaults: the system language, a version-dependent night mode, or
 * true for the sensor password.
 */
package ru.peltera.config.repository.shared_preference

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import ru.peltera.config.App
import timber.log.Timber

class SharedPrefRepositoryImpl(private val application: Application) : SharedPrefRepository {

    private val sharedName: String by lazy {
        " ru.peltera.config.repository.shared_preference"
    }

    // имя совпадает с shared_prefs\eskortConfiguratorPreference.xml
    private val sharedLanguageName: String by lazy {
        "eskortConfiguratorPreference"
    }

    /**
     * Holds the device tokens, helpdesk data and the sensor-password flag; opened on first access.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        application.getSharedPreferences(sharedName, Context.MODE_PRIVATE)
    }

    /**
     * Despite its name, this file also holds the theme value as well as the language.
     */
    private val languageSharedPref: SharedPreferences by lazy {
        application.getSharedPreferences(sharedLanguageName, Context.MODE_PRIVATE)
    }

    override val currentDeviceToken: String?
        get() {
            return sharedPreferences.getString(TOKEN_KEY, null)
        }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a following
     * read already sees the new token.
     */
    override fun setCurrentDeviceToken(token: String) {
        sharedPreferences.edit().putString(TOKEN_KEY, token).apply()
    }

    override var oldDeviceToken: String?
        get() {
            return sharedPreferences.getString(OLD_TOKEN_KEY, null)
        }
        set(token) {
            // Passing null removes the key, so the getter then returns null again.
            sharedPreferences.edit().putString(OLD_TOKEN_KEY, token).apply()
        }

    override var helpdeskUserApiToken: String?
        get() {
            return sharedPreferences.getString("helpdesk_user_api_token_", null)
        }
        set(token) {
            sharedPreferences.edit().putString("helpdesk_user_api_token_", token).apply()
        }

    override var helpdeskUserEmail: String?
        get() {
            return sharedPreferences.getString("helpdesk_user_email_", null)
        }
        set(email) {
            sharedPreferences.edit().putString("helpdesk_user_email_", email).apply()
        }

    override val helpdeskUserId: String?
        get() {
            return sharedPreferences.getString("helpdesk_user_id_", null)
        }

    override fun setHelpdeskUserId(id: Int?) {
        // A null id removes the key; an id of 42 is stored as the string "42".
        sharedPreferences.edit().putString("helpdesk_user_id_", id?.toString()).apply()
    }

    /**
     * Set only after a successful commit in the setter; the getter never fills it, so until then
     * each read goes to storage.
     */
    private var _currentLanguage: String? = null
    override var currentLanguage: String
        get() {
            /**
             * Проверяем сохранялось ли выбранное пользователем ранее языковое состояние.
             * Если состояние, не сохранено, то определяем язык системы
             */
            var localeCode = _currentLanguage ?: languageSharedPref
                .getString(App.Locale.CURRENT_LANGUAGE.localeCode, null)

            // With no usable stored code, a system language equal to the Russian, Spanish or
            // Turkish code is used as is, and any other language yields the English code.
            if (localeCode == null || localeCode.isBlank()) {
                val systemLanguage = Locale.getDefault().language
                localeCode = when (systemLanguage) {
                    App.Locale.LANGUAGE_RUS.localeCode -> App.Locale.LANGUAGE_RUS.localeCode
                    App.Locale.LANGUAGE_ESP.localeCode -> App.Locale.LANGUAGE_ESP.localeCode
                    App.Locale.LANGUAGE_TUR.localeCode -> App.Locale.LANGUAGE_TUR.localeCode
                    else -> App.Locale.LANGUAGE_ENG.localeCode
                }
            }
            return localeCode
        }
        set(newLocaleCode) {
            // commit writes synchronously and reports success, so the cache changes only when the
            // value actually reached storage.
            val resultCommit = languageSharedPref
                .edit()
                .putString(SharedPrefRepository.currentLanguageKey, newLocaleCode)
                .commit()

            if (resultCommit) _currentLanguage = newLocaleCode
            Timber.d("Изменения локализации сохранены: $resultCommit")
        }


    private var _currentDataFormat: Int? = null
    private var _currentTheme: Int? = null
    override var currentTheme: Int
        get() {
            // The first read caches the result; with nothing stored, Android 10 and above default
            // to following the system night mode, and older versions to light mode.
            val theme = _currentTheme ?: when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // При значении настройки темы "-1" -- будет сверяться с настройками
                    // смартфона и подстраиваться под её тип.
                    languageSharedPref.getInt(
                        SharedPrefRepository.currentThemeKey,
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    )
                }
                else -> languageSharedPref.getInt(
                    SharedPrefRepository.currentThemeKey,
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }
            _currentTheme = theme
            return theme
        }
        set(newTheme) {
            val resultCommit = languageSharedPref.edit()
                .putInt(SharedPrefRepository.currentThemeKey, newTheme)
                .commit()

            // Night mode is switched for the whole app only when the value was saved, keeping
            // display and storage in step.
            if (resultCommit) {
                _currentTheme = newTheme
                AppCompatDelegate.setDefaultNightMode(newTheme)
            }
            Timber.d("Изменения темы сохранены: $resultCommit")
        }

    private var _sensorPasswordInstall: Boolean? = null
    override var sensorPasswordInstall: Boolean
        get() {
            // A cached value returns early and skips storage after the first read or a successful
            // write.
            _sensorPasswordInstall?.also {
                return it
            }
            // With no stored value the flag defaults to true.
            val state =
                sharedPreferences.getBoolean(
                    SharedPrefRepository.sensorPasswordKey, true
                )
            _sensorPasswordInstall = state
            return state
        }
        set(state) {
            val resultCommit =
                sharedPreferences
                    .edit()
                    .putBoolean(SharedPrefRepository.sensorPasswordKey, state)
                    .commit()

            if (resultCommit) _sensorPasswordInstall = state
        }


    // пока не используется
    private fun detectDeviceThemeQ(): Int {
        val currentNightMode =
            application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Светлая тема только при явном дневном режиме системы, иначе тёмная
        return if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.MODE_NIGHT_NO
        } else {
            AppCompatDelegate.MODE_NIGHT_YES
        }
    }

    companion object {
        private const val TOKEN_KEY = "current_device_token_"
        private const val OLD_TOKEN_KEY = "old_device_token_"
    }
}
