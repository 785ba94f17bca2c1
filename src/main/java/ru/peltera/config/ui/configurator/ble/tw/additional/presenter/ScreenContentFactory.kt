/*
 * A stateless singleton factory that returns a newly constructed, empty
 * TwBleAdditionalScreenContent on every call.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.ui.configurator.ble.tw.additional.screen_content.TwBleAdditionalScreenContent

internal object ScreenContentFactory : () -> TwBleAdditionalScreenContent {
    override fun invoke(): TwBleAdditionalScreenContent = TwBleAdditionalScreenContent()
}
