/*
 * Supplies menu repositories as a no-argument function: each invoke builds a new repository from
 * the application context it was given.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository.TdOnlineBleDeviceMenuRepositoryImpl

internal class TdOnlineBleDeviceMenuRepositoryFactory(
    private val applicationContext: Application
) : () -> TdOnlineBleDeviceMenuRepositoryImpl {
    override fun invoke() =
        TdOnlineBleDeviceMenuRepositoryImpl(applicationContext)
}
