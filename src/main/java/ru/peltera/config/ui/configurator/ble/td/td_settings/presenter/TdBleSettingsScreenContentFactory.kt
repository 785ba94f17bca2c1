/*
 * Stateless singleton factory: each invoke returns a new TdBleSettingsScreenContent, so callers
 * never share one instance.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.ui.configurator.ble.td.td_settings.screen_content.TdBleSettingsScreenContent

object TdBleSettingsScreenContentFactory : () -> TdBleSettingsScreenContent {
   override fun invoke(): TdBleSettingsScreenContent {
      return TdBleSettingsScreenContent()
   }
}
