/*
 * Singleton function object that returns a new ThBleDeviceMenuScreenContent on every call, so each
 * caller starts from that class's placeholder defaults.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.ui.configurator.ble.th.menu.screen_content.ThBleDeviceMenuScreenContent

internal object ThBleDeviceMenuScreenContentFactory : () -> ThBleDeviceMenuScreenContent {

    override fun invoke(): ThBleDeviceMenuScreenContent {
        return ThBleDeviceMenuScreenContent()
    }
}
