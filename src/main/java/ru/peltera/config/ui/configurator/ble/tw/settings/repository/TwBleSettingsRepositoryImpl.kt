/*
 * Reports whether a sensor password is installed by reading shared preferences, which come from
 * the Kodein container nearest the given context.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.repository

import android.content.Context

import org.kodein.di.Instance
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.android.closestKodein

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TwBleSettingsRepositoryImpl(
    applicationContext: Context
) : TwBleSettingsRepository, KodeinAware {
    override val kodein by closestKodein(applicationContext)

    /**
     * Resolved on first access, so the container must be reachable when
     * getBleSensorPasswordInstallState first runs.
     */
    private val sharedPref: SharedPrefRepository by Instance(
        TT(TwBleSettingsRepositoryImplSharedPrefTypeReference()))

    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall
}
