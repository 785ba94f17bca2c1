/*
 * Declares the navigation moves the sensors screen's presenter can ask for, on top of the base
 * router's.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface I5SensorsPRouter : IBaseMvpRouter {
    fun navigateToCellSettingsScreen(cellIndex: Int, i5BleFirmwareVersion: Int)
    fun navigateToSelectTypeConnectionScreen()
    fun navigateToBleQrScanScreen()
}
