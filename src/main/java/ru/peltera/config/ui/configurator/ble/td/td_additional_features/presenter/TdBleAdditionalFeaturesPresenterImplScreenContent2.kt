/*
 * Stateless singleton factory that returns a new TdBleAdditionalScreenContent on every invoke and
 * takes no arguments.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

private object TdBleAdditionalFeaturesPresenterImplScreenContent2 :
    Function0<TdBleAdditionalScreenContent> {
    override fun invoke(): TdBleAdditionalScreenContent {
        return TdBleAdditionalScreenContent()
    }
}
