/*
 * Singleton function object returning a new, default TdBleAdditionalScreenContent on each call;
 * nothing is cached.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

object TwBleAdditionalScreenContentProvider: () -> TdBleAdditionalScreenContent {
    override fun invoke() = TdBleAdditionalScreenContent()
}
