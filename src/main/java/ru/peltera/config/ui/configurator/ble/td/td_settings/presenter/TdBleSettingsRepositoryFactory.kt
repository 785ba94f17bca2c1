/*
 * Zero-argument factory that keeps the Application and builds a new TdBleSettingsRepositoryImpl on
 * each invoke. Callers can pass it around as a plain function and create the repository only when
 * needed.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_settings.repository.TdBleSettingsRepositoryImpl

class TdBleSettingsRepositoryFactory(
   private val applicationContext: Application,
) : () -> TdBleSettingsRepositoryImpl {
   override fun invoke(): TdBleSettingsRepositoryImpl {
      return TdBleSettingsRepositoryImpl(applicationContext)
   }
}
