/*
 * Factory function object that builds a fresh TdBleBlackBoxScreenContent on every invocation,
 * never reusing one.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent

internal object ScreenContentFactory : (() -> TdBleBlackBoxScreenContent) {

    override fun invoke() =

            TdBleBlackBoxScreenContent()

}
