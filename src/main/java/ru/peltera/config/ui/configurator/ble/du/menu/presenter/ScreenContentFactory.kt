/*
 * A singleton factory function that returns a new, default DuBleDeviceMenuScreenContent each time
 * it is invoked.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import ru.peltera.config.ui.configurator.ble.du.menu.screen_content.DuBleDeviceMenuScreenContent

internal object ScreenContentFactory : () -> DuBleDeviceMenuScreenContent {
    override fun invoke(): DuBleDeviceMenuScreenContent {
        return DuBleDeviceMenuScreenContent()
    }
}
