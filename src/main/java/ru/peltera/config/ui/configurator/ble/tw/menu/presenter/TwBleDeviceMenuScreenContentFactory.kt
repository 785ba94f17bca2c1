/*
 * A stateless singleton factory that returns a new, default-initialised
 * TwBleDeviceMenuScreenContent on each call.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.ui.configurator.ble.tw.menu.screen_content.TwBleDeviceMenuScreenContent

internal object TwBleDeviceMenuScreenContentFactory : () -> TwBleDeviceMenuScreenContent {
    override fun invoke() = TwBleDeviceMenuScreenContent()
}
