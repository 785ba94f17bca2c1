/*
 * Zero-argument factory that builds a new BsBleOnlineDataRepositoryImpl from the stored
 * Application on every call, so each call gets its own repository.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.repository.BsBleOnlineDataRepositoryImpl

internal class RepositoryFactory(private val applicationContext: Application) : () -> BsBleOnlineDataRepositoryImpl {
    override fun invoke() = BsBleOnlineDataRepositoryImpl(applicationContext)
}
