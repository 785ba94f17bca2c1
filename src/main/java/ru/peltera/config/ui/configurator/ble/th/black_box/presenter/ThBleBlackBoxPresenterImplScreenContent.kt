/*
 * A singleton factory function that builds a new ThBleBlackBoxScreenContent with default arguments
 * each time it is invoked.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.ui.configurator.ble.th.black_box.screen_content.ThBleBlackBoxScreenContent

internal object ThBleBlackBoxPresenterImplScreenContent : () -> ThBleBlackBoxScreenContent {
    override fun invoke(): ThBleBlackBoxScreenContent = ThBleBlackBoxScreenContent()
}
