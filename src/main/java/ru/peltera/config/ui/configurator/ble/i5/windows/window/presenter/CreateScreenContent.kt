/*
 * Builds a fresh I5WindowCellScreenContent on every call, as a no-argument function object; no
 * instance is reused.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.ui.configurator.ble.i5.windows.window.screen_content.I5WindowCellScreenContent

class CreateScreenContent : () -> I5WindowCellScreenContent {
    override fun invoke(): I5WindowCellScreenContent {
        return I5WindowCellScreenContent()
    }

}
