/*
 * Function object that builds a new TdBleAdditionalRepositoryImpl around the stored Application on
 * every invoke, so no instance is reused across calls.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository.TdBleAdditionalRepositoryImpl

class TwBleAdditionalRepositoryFactory constructor(private val applicationContext: Application):
    () -> TdBleAdditionalRepositoryImpl {

    override fun invoke() = TdBleAdditionalRepositoryImpl(applicationContext)

}
