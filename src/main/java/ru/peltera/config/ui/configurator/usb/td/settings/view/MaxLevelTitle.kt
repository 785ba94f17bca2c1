/*
 * Sets the title of the max level row to the max_level string resource.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

object MaxLevelTitle : (TitleCheckTitle) -> Unit {
    override fun invoke(title: TitleCheckTitle) {
        title.textRes = R.string.max_level
    }
}
