/*
 * Navigation contract for the th device menu screen. The settings and black-box screens take
 * ThSettingDeviceArguments, the data screen takes BleDeviceDataArguments plus a nullable firmware
 * version, and one call leads to the connection-type selection screen.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ThBleDeviceMenuRouter : IBaseMvpRouter {

    fun navigateToSettingsScreen(args: ThSettingDeviceArguments)

    fun navigateToBlackBoxScreen(args: ThSettingDeviceArguments)

    fun navigateToDataScreen(arguments: BleDeviceDataArguments, fwVersion: Int?)

    fun navigateToSelectTypeConnectionScreen()
}
