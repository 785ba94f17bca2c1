/*
 * Applies the language from App.getInstance().currentLanguage to every subclassing activity at
 * three lifecycle points: attachBaseContext wraps the base context with it,
 * applyOverrideConfiguration sets it on the override configuration for API 25 and below, and
 * onCreate calls setLocaleOnOldDevice below API 24. Each point reads the stored language afresh
 * rather than caching it.
 */
package ru.peltera.config.ui.base.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import java.util.Locale
import ru.peltera.config.App
import ru.peltera.config.internal.util.getSystemLocale
import ru.peltera.config.internal.util.setLocale
import ru.peltera.config.internal.util.setLocaleOnOldDevice
import ru.peltera.config.ui.base.activity.BaseActivity
import timber.log.Timber

/**
 * Базовая активити поддержкой переключения языка
 */
abstract class BaseLocaleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Build.VERSION_CODES.N is 24, so this runs only on API 23 and lower, after super.onCreate
        // has finished.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val currentLanguage = App.getInstance().currentLanguage
            setLocaleOnOldDevice(this, currentLanguage)
        }
    }

    /**
     * Замена локали на устройствах с android 7.1 и ниже
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= 25) {
            //получаем текущих язык (en, ru...)
            val currentLanguage = App.getInstance().currentLanguage
            //создаем нужную локаль
            val locale = Locale(currentLanguage)
            // Inside the outer check this is true only for API 25, which uses setLocale; API 24
            // and lower assign the locale field directly.
            if (Build.VERSION.SDK_INT > 24) {
                overrideConfiguration.setLocale(locale)
            } else {
                overrideConfiguration.locale = locale
            }
        }
        // The superclass is called in every case, so on API 26 and above the configuration passes
        // through unchanged.
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Замена локали базового контекста
     */
    override fun attachBaseContext(newBase: Context?) {
        val currentLanguage = App.getInstance().currentLanguage

        // The system locale is read only for the log lines below.
        val systemLocale = newBase?.getSystemLocale()
        Timber.d("systemLocale: $systemLocale")
        Timber.d("Язык из shared preferences: $currentLanguage")

        Timber.d("newBase is null=${newBase == null}")
        // When newBase is null the safe call yields null and the elvis passes null on; otherwise
        // the context returned by setLocale is attached.
        super.attachBaseContext(newBase?.setLocale(currentLanguage) ?: newBase)

    }
}
