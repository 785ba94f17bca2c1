/*
 * Stateless singleton factory that builds a new screen content object each time it is invoked.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.ui.configurator.ble.bs.settings_cell.screen_content.BsBleCellSettingsScreenContent

internal object ScreenContentFactory : Function0<BsBleCellSettingsScreenContent> {
    override fun invoke() = BsBleCellSettingsScreenContent()
}
