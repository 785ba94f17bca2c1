/*
 * Singleton producer that builds a new ThDeviceDataScreenContent on each call, usable wherever a
 * no-argument function returning it is expected.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.ui.configurator.ble.th.device_data.screen_content.ThDeviceDataScreenContent

object ThDeviceDataScreenContentFactory : () -> ThDeviceDataScreenContent {

    override fun invoke(): ThDeviceDataScreenContent = ThDeviceDataScreenContent()
}
