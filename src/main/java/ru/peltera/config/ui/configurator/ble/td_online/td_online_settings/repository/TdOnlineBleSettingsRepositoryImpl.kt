/*
 * Answers the repository query by reading the stored sensor-password-install flag from
 * SharedPrefRepository, which Kodein looks up in the container closest to the application context.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdOnlineBleSettingsRepositoryImpl(
    applicationContext: Context
) : TdOnlineBleSettingsRepository, KodeinAware {
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * The instance is resolved on first access, so the Kodein container must be reachable by then.
     */
    private val sharedPref: SharedPrefRepository by instance()

    override fun getBleSensorPasswordInstallState(): Boolean {
        return sharedPref.sensorPasswordInstall
    }
}
