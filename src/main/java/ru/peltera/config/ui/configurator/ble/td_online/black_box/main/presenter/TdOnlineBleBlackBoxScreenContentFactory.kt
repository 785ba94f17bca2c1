package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent

internal object TdOnlineBleBlackBoxScreenContentFactory : () -> TdBleBlackBoxScreenContent {
    /**
     * Each call returns a new screen-content instance, so callers never share state through this
     * factory.
     */
    override fun invoke() = TdBleBlackBoxScreenContent()
}
