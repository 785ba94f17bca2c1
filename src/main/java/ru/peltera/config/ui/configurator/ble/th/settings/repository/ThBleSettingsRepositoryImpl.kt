package ru.peltera.config.ui.configurator.ble.th.settings.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Реализация репозитория для взаимодействия со слоем абстракции данных.<br></br>
 * Предоставляет присенторам
 */
class ThBleSettingsRepositoryImpl(applicationContext: Context) : ThBleSettingsRepository, KodeinAware {

    /**
     * The Kodein container comes from the given context, so sharedPref is only resolved the first
     * time sensorPasswordInstallState is read.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /** Shared preference.*/
    private val sharedPref by instance<SharedPrefRepository>()

    /** @return состояние обновления значения пароля */
    override val sensorPasswordInstallState: Boolean
        get() = sharedPref.sensorPasswordInstall
}
