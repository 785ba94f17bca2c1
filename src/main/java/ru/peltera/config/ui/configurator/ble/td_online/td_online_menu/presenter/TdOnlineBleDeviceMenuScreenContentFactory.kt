/*
 * Supplies the menu screen content as a no-argument function object. Each call builds a new,
 * independent content instance.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.screen_content.TdOnlineBleDeviceMenuScreenContent

internal object TdOnlineBleDeviceMenuScreenContentFactory : () -> TdOnlineBleDeviceMenuScreenContent {
	override operator fun invoke(): TdOnlineBleDeviceMenuScreenContent {
		// Nothing is cached, so no state carries over between calls.
		return TdOnlineBleDeviceMenuScreenContent()
	}
}
