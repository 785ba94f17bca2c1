/*
 * Singleton factory that returns a new TwBleSettingsScreenContent, built with no arguments, on
 * every call.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.ui.configurator.ble.tw.settings.screen_content.TwBleSettingsScreenContent

internal object TwBleSettingsPresenterImplScreenContentFactory : () -> TwBleSettingsScreenContent {
    override fun invoke() =
        TwBleSettingsScreenContent()
}
