/*
 * Supplies a fresh, default-constructed I5BleCellSettingsScreenContent each time it is invoked, as
 * a no-argument function.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.ui.configurator.ble.i5.settings_cell.screen_content.I5BleCellSettingsScreenContent

internal object ScreenContentFactory : () -> I5BleCellSettingsScreenContent {
    override fun invoke() = I5BleCellSettingsScreenContent()
}
