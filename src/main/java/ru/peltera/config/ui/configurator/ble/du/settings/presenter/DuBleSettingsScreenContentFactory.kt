/*
 * Singleton no-argument function that returns a new DuBleSettingsScreenContent from its empty
 * constructor on each invocation.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.ui.configurator.ble.du.settings.screen_content.DuBleSettingsScreenContent

object DuBleSettingsScreenContentFactory : () -> DuBleSettingsScreenContent {
    override fun invoke(): DuBleSettingsScreenContent {
        return DuBleSettingsScreenContent()
    }
}
