/*
 * A stateless singleton factory: every call returns a fresh TdBleDeviceMenuScreenContent holding
 * its default values.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.ui.configurator.ble.td.td_menu.screen_content.TdBleDeviceMenuScreenContent

private object ScreenContentFactory: () -> TdBleDeviceMenuScreenContent {
    override fun invoke(): TdBleDeviceMenuScreenContent {
        return TdBleDeviceMenuScreenContent()
    }
}
