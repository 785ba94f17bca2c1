/*
 * Declares the black box screen's navigation: back to the device data screen, or on to the named
 * device's diagram.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdBleBlackBoxRouter: IBaseMvpRouter {

    /**
     * Возвращает на экран данных устройства
     */
    fun navigateToDeviceDataScreen()

    fun navigateToDiagram(bleDeviceName: String)
}
