/*
 * Navigation contract for the black box screen: go back to the device data screen or open its
 * diagram.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ThBleBlackBoxRouter: IBaseMvpRouter {

    fun navigateToDeviceDataScreen()

    fun navigateToDiagram(bleDeviceName: String, dataFormat: String)
}
