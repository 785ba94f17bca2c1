/*
 * Sets the title of the smoothing row to the type_of_smoothing string resource.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

object SmoothingTitle : (TitleCheckTitle) -> Unit {
    override fun invoke(title: TitleCheckTitle) {
        title.textRes = R.string.type_of_smoothing
    }
}
