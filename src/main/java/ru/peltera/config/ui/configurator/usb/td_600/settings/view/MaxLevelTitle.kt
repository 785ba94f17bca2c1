/*
 * Sets a title's text to the max_level string resource for the max-level setting row.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

internal object MaxLevelTitle : (TitleCheckTitle) -> Unit {

    override fun invoke(title: TitleCheckTitle) {
        title.textRes = R.string.max_level
    }
}
