/*
 * Holds the application-wide setup: a lazily built Kodein container of repositories, factories and
 * network objects, plus startup steps run in a fixed order in onCreate. The static instance is set
 * first, then logging, the preference file, the night mode, notification channels, stopping the
 * count-down service and requesting a token update. The preference file is the state shared by the
 * theme and language code, so it must be opened before either is read. Service start and stop
 * helpers build explicit intents against this application context.
 */
package ru.peltera.config

import android.content.Context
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
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import org.kodein.di.generic.with
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.data.network.ApiService
import ru.peltera.config.data.network.HelpDeskApiService
import ru.peltera.config.data.network.interceptor.ConnectivityInterceptor
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.factory.BaUsbPresenterFactory
import ru.peltera.config.model.factory.DuUsbPresenterFactory
import ru.peltera.config.model.factory.SensorPasswordManagerPresenterFactory
import ru.peltera.config.model.factory.Td600UsbPresenterFactory
import ru.peltera.config.model.factory.TdUsbPresenterFactory
import ru.peltera.config.model.factory.ThDeviceDataPresenterFactory
import ru.peltera.config.provider.AppFileProvider
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository.BsReaderDataRepository
import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.DuBleSensorRepository
import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository.TdQBleSensorRepository
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepository
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepository
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepository
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository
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
        /**
         * Renames the generated getter so it does not clash on the JVM with the explicit
         * getInstance() below.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: App
            /**
             * Only App assigns it, in onCreate; reading it before that throws
             * UninitializedPropertyAccessException.
             */
            private set

        fun getInstance(): App = instance
    }

    /**
     * Kodein.lazy builds the container on first access to kodein, not when the application is
     * created, so no binding below runs until something is injected.
     */
    override val kodein: LazyKodein by Kodein.lazy {

        import(androidXModule(this@App))

        // Each singleton binding calls its helper on first retrieval and reuses that object for
        // the life of the container.
        bind<ConnectivityInterceptor>() with singleton { ConnectivityInterceptorImplSingleton(this) }
        bind<ApiService>() with singleton { ApiServiceSingleton(this) }
        bind<HelpDeskApiService>() with singleton { HelpDeskApiServiceSingleton(this) }
        bind<AppFileProvider>() with singleton { AppFileProviderImplSingleton(this) }
        bind<PasswordManager>() with singleton { PasswordManagerSingleton(this) }
        bind<PelteraDatabase>() with singleton { PelteraDatabaseSingleton(this) }
        bind<PelteraDataBaseViewModelFactory>() with singleton { PelteraDataBaseViewModelFactoryBinding(this) }
        bind<SharedPrefRepository>() with singleton { SharedPrefRepositoryBinding(this) }
        bind<BaUsbRepository<IUsbServiceConnection>>() with singleton { BaUsbRepositoryBinding(this) }
        bind<DuUsbRepository<IUsbServiceConnection>>() with singleton { DuUsbRepositoryBinding(this) }
        bind<TdUsbRepository<IUsbServiceConnection>>() with singleton { TdUsbRepositoryBinding(this) }
        bind<Td600UsbRepository<IUsbServiceConnection>>() with singleton { Td600UsbRepositoryBinding(this) }
        bind<BsReaderDataRepository>() with singleton { BsReaderDataRepositoryBinding(this) }
        bind<DuBleSensorRepository>() with singleton { DuBleSensorRepositoryBinding(this) }
        bind<TdQBleSensorRepository>() with singleton { TdQSensorRepositoryBinding(this) }
        bind<ThOnlineDataRepository>() with singleton { ThOnlineDataRepositoryBinding(this) }
        // Provider bindings call their helper on every retrieval, so each injection site gets a
        // new factory.
        bind<BaUsbPresenterFactory>() with provider { BaUsbPresenterFactoryProvider(this) }
        bind<DuUsbPresenterFactory>() with provider { DuUsbPresenterFactoryProvider(this) }
        bind<TdUsbPresenterFactory>() with provider { TdUsbPresenterFactoryProvider(this) }
        bind<Td600UsbPresenterFactory>() with provider { Td600UsbPresenterFactoryBinding(this) }
        bind<ThDeviceDataPresenterFactory>() with provider { ThDeviceDataPresenterFactoryBinding(this) }
        bind<SensorPasswordManagerPresenterFactory>() with provider { SensorPasswordManagerPresenterFactoryProvider(this) }
        // Bound by the inferred factory type; instance() resolves the constructor argument from
        // this same container by type.
        bind() from singleton { ContextViewModelFactory(instance()) }

    }

    /**
     * Holds an AppCompatDelegate night mode value; -1 is MODE_NIGHT_FOLLOW_SYSTEM and 1 is
     * MODE_NIGHT_NO.
     */
    private var appThemeMode = 0



    override fun onCreate() {
        super.onCreate()
        // Assigned right after super so any later init step or service can already reach the
        // application through getInstance().
        instance = this

        initTimber()
        // Must run before initThemeMode, which reads the preference file through the lateinit
        // field.
        initSharedPreferences()
        initThemeMode()
        initNotificationsChannels()
        // Stops any running count-down service at process start; stopping one that is not running
        // has no effect.
        stopCountDownService()

        updateFCMTokenInfo()

    }

    private fun updateFCMTokenInfo() {
        // startService can throw, for example IllegalStateException when background starts are
        // refused, so failures are only logged and startup continues.
        try {
            val service = Intent(this, TokenUpdateService::class.java)
            // Writes the two arguments into the intent's extras before it is sent.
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

    /**
     * Assigned in initSharedPreferences; calling applyLocaleChange or getCurrentLanguage before
     * onCreate throws.
     */
    private lateinit var sharedPreferences: SharedPreferences



    /**
     * CURRENT_LANGUAGE's code is used as the preference key, while the other entries' codes are
     * the stored values compared with the system language.
     */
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
        // commit() writes synchronously and returns whether the write succeeded, which is only
        // logged.
        val state = sharedPreferences.edit().putString(Locale.CURRENT_LANGUAGE.localeCode, newLocaleCode).commit()
        Timber.d("Изменения локализации сохранены: $state")
    }

    val currentLanguage: String
        /**
         * Same clash avoidance as for instance: the property getter would otherwise share the JVM
         * name of getCurrentLanguage().
         */
        @JvmName("currentLanguageValue") get() = getCurrentLanguage()

    fun getCurrentLanguage() : String {
        // A missing or null value becomes an empty string, which triggers the fallback below.
        var currentLocale = sharedPreferences.getString(Locale.CURRENT_LANGUAGE.localeCode, "") ?: ""

        /**
         * Если язык не был задан, в таком случае выставляется язык локального устройства,
         * если он из списка локализации, в ином случае английский язык.
         */
        if (currentLocale.isBlank()) {
            // Example: a device default locale de_DE gives "de", which matches none of the
            // branches, so "en" is stored and returned. The choice is saved, so later system
            // language changes are not picked up.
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
        // A DebugTree is planted unconditionally, so logging is active in every build type.
        Timber.plant(Timber.DebugTree())
    }

    fun startBluetoothService() {
        // The Bluetooth and USB services are started and stopped only through these explicit
        // intents on the application context.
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
        // The minute count travels to the service as an intent extra.
        CountDownServiceArguments(minutes).addToIntent(service)
        startService(service)
    }

    fun stopCountDownService() {
        Intent(this, CountDownService::class.java).run { stopService(this) }
    }



    /**
     * On API 29 and above with follow-system mode (-1), returns the mode actually in effect from
     * the current configuration; in every other case returns the stored mode unchanged.
     */
    val appTheme get() = if (Build.VERSION.SDK_INT >= 29 && appThemeMode == -1) detectDeviceThemeQ()
            else if (Build.VERSION.SDK_INT >= 29) appThemeMode
            else appThemeMode

    private fun initThemeMode() {

        // Default is follow-system on API 29 and above and MODE_NIGHT_NO (1) below it, when no
        // theme has been saved.
        appThemeMode = if (Build.VERSION.SDK_INT >= 29){
            sharedPreferences.getInt("appTheme", -1)
        } else {
            sharedPreferences.getInt("appTheme", 1)
        }

        // Applies process-wide to every AppCompat activity created afterwards.
        AppCompatDelegate.setDefaultNightMode(appThemeMode)
    }

    /**
     * Masks uiMode down to its night bits; only an explicit "not night" gives MODE_NIGHT_NO, and
     * both night and undefined give MODE_NIGHT_YES.
     */
    private fun detectDeviceThemeQ() = when(resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_NO){
        true -> AppCompatDelegate.MODE_NIGHT_NO
        else -> AppCompatDelegate.MODE_NIGHT_YES
    }

}
