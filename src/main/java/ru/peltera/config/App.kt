package ru.peltera.config

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import ru.peltera.config.data.notification.EscortNotificationChannel
import ru.peltera.config.firebase.cloud_message.notification.CloudMessage
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.internal.service.count_down.CountDownService
import ru.peltera.config.internal.service.token_update.TokenUpdateService
import ru.peltera.config.internal.service.usb.UsbServiceOnCallback
import ru.peltera.config.model.arguments.CountDownServiceArguments
import ru.peltera.config.model.arguments.TokenUpdateServiceArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import timber.log.Timber

class App : MultiDexApplication(), KodeinAware {

    companion object {
        lateinit var instance: App
            private set
    }

    override val kodein: LazyKodein by Kodein.lazy {

        import(androidXModule(this@App))

        bind() from singleton { ContextViewModelFactory(instance()) }

    }

    private var appTheme = 0



    override fun onCreate() {
        super.onCreate()
        // Assigned before the init steps so that anything reached from them can already use
        // App.instance.
        instance = this

        initTimber()
        // Must run before initThemeMode and any locale call, because they read the lateinit
        // preferences and would throw if it were not set.
        initSharedPreferences()
        initThemeMode()
        initNotificationsChannels()
        // Stops any countdown still running when the process starts; stopping a service that is
        // not running does nothing.
        stopCountDownService()

        updateFCMTokenInfo()

    }

    private fun updateFCMTokenInfo() {
        // A failure to start the service is only logged, so application start-up continues.
        try {
            val service = Intent(this, TokenUpdateService::class.java)
            TokenUpdateServiceArguments(false, "").addToIntent(service)
            startService(service)
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    private fun initNotificationsChannels() {
        CloudMessage.CHANNELS.UPDATE.create(this)
        CloudMessage.CHANNELS.UPDATE_MOBILE.create(this)
        CloudMessage.CHANNELS.EVENT.create(this)
        EscortNotificationChannel.Channel.FOREGROUND_SERVICE.create(this)
    }

    private lateinit var sharedPreferences: SharedPreferences



    enum class Locale(val localeCode: String) {
        CURRENT_LANGUAGE("current_language"),
        LANGUAGE_RUS("ru"),
        LANGUAGE_ENG("en"),
        LANGUAGE_ESP("es"),
        LANGUAGE_TUR("tr"),
    }

    private fun initSharedPreferences() {
        sharedPreferences = getSharedPreferences("eskortConfiguratorPreference", MODE_PRIVATE)
    }



    fun applyLocaleChange(newLocaleCode : String) {
        // commit() writes synchronously and returns whether the write succeeded; the result is
        // only logged.
        val state = sharedPreferences.edit().putString(Locale.CURRENT_LANGUAGE.localeCode, newLocaleCode).commit()
        Timber.d("Изменения локализации сохранены: $state")
    }

    fun getCurrentLanguage() : String {
        // An empty or missing value means no language has been chosen yet.
        var currentLocale = sharedPreferences.getString(Locale.CURRENT_LANGUAGE.localeCode, "") ?: ""

        /**
         * Если язык не был задан, в таком случае выставляется язык локального устройства,
         * если он из списка локализации, в ином случае английский язык.
         */
        if (currentLocale.isBlank()) {
            // The chosen fallback is saved, so later calls return it even if the device language
            // changes.
            val systemLanguage = java.util.Locale.getDefault().language

            if (systemLanguage == Locale.LANGUAGE_RUS.localeCode) {
                applyLocaleChange(Locale.LANGUAGE_RUS.localeCode)
                currentLocale = Locale.LANGUAGE_RUS.localeCode
            }
            else if (systemLanguage == Locale.LANGUAGE_ESP.localeCode) {
                applyLocaleChange(Locale.LANGUAGE_ESP.localeCode)
                currentLocale = Locale.LANGUAGE_ESP.localeCode
            }
            else if (systemLanguage == Locale.LANGUAGE_TUR.localeCode) {
                applyLocaleChange(Locale.LANGUAGE_TUR.localeCode)
                currentLocale = Locale.LANGUAGE_TUR.localeCode
            }
            else {
                applyLocaleChange(Locale.LANGUAGE_ENG.localeCode)
                currentLocale = Locale.LANGUAGE_ENG.localeCode
            }
        }

        return currentLocale
    }



    private fun initTimber() {
        Timber.plant(Timber.DebugTree())
    }

    fun startBluetoothService() {
        startService(Intent(this, BleServiceOnCallback::class.java))
    }

    fun stopBluetoothService() {
        stopService(Intent(this, BleServiceOnCallback::class.java))
    }

    fun startUsbService() {
        startService(Intent(this, UsbServiceOnCallback::class.java))
    }

    fun stopUsbService() {
        stopService(Intent(this, UsbServiceOnCallback::class.java))
    }

    fun startCountDownService(minutes : Int) {
        val service = Intent(this, CountDownService::class.java)
        CountDownServiceArguments(minutes).addToIntent(service)
        startService(service)
    }

    fun stopCountDownService() {
        Intent(this, CountDownService::class.java).run { stopService(this) }
    }



    /**
     * On API 29+ a stored -1 (follow system) is resolved to the current device night mode.
     * Otherwise the stored value is returned as is.
     */
    fun getAppTheme() = if (Build.VERSION.SDK_INT >= 29 && appTheme == -1) detectDeviceThemeQ()
            else if (Build.VERSION.SDK_INT >= 29) appTheme
            else appTheme

    private fun initThemeMode() {

        // On API 29+ the default is -1 (follow system); below it, the default is 1 (always light).
        appTheme = if (Build.VERSION.SDK_INT >= 29){
            sharedPreferences.getInt("appTheme", -1)
        } else {
            sharedPreferences.getInt("appTheme", 1)
        }

        AppCompatDelegate.setDefaultNightMode(appTheme)
    }

    /**
     * Only an explicit "night no" gives light mode; an undefined night flag is treated as night.
     */
    private fun detectDeviceThemeQ() = when(resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_NO){
        true -> AppCompatDelegate.MODE_NIGHT_NO
        else -> AppCompatDelegate.MODE_NIGHT_YES
    }

}
