/*
 * Sets the network address row title to the network_address string resource.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

object NetworkAddressTitle : (TitleCheckTitle) -> Unit {
    override fun invoke(title: TitleCheckTitle) {
            title.textRes = R.string.network_address
    }
}
