/*
 * Singleton factory with no state of its own that builds a new TdOnlineBleDeviceDataScreenContent
 * with its no-argument constructor on every call.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.screen_content.TdOnlineBleDeviceDataScreenContent

object ScreenContentFactory : () -> TdOnlineBleDeviceDataScreenContent {
    override fun invoke(): TdOnlineBleDeviceDataScreenContent = TdOnlineBleDeviceDataScreenContent()
}
