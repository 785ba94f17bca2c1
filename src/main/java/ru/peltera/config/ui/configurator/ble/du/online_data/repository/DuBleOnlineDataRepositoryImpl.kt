/*
 * Answers the password-installed query from the shared preference repository. That repository is
 * found through the Kodein container tied to the application context.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class DuBleOnlineDataRepositoryImpl(applicationContext: Context) : DuBleOnlineDataRepository, KodeinAware {
  override val kodein: Kodein by closestKodein(applicationContext)

  /**
   * Resolved lazily on first access, and each call reads the stored flag again rather than caching
   * it.
   */
  private val sharedPref: SharedPrefRepository by instance()

  override fun getBleSensorPasswordInstallState(): Boolean {
    return sharedPref.sensorPasswordInstall
  }
}
