/*
 * Singleton function object that returns a new, default-constructed TdBleAdditionalScreenContent
 * on each invocation, so separate calls never get the same instance.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

internal object TdBleAdditionalScreenContentFactory : () -> TdBleAdditionalScreenContent {

    override fun invoke(): TdBleAdditionalScreenContent =
        TdBleAdditionalScreenContent()
}
