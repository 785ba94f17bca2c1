/*
 * Stateless singleton factory; each invocation constructs a new TdBleDeviceDataScreenContent
 * through its no-argument constructor, so no two calls share content.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.ui.configurator.ble.td.td_device_data.screen_content.TdBleDeviceDataScreenContent

internal object ScreenContentFactory : () -> TdBleDeviceDataScreenContent {

    override fun invoke(): TdBleDeviceDataScreenContent {
        return TdBleDeviceDataScreenContent()
    }

}
