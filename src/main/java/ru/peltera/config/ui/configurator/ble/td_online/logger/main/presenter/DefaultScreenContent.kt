/*
 * A private factory object that builds a new, default TdBleBlackBoxScreenContent on each call.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent

private object DefaultScreenContent : () -> TdBleBlackBoxScreenContent {
   override fun invoke(): TdBleBlackBoxScreenContent = TdBleBlackBoxScreenContent()
}
