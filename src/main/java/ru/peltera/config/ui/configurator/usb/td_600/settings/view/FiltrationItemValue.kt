/*
 * Gives a filtration entry's adapter value: the item's value converted to Long, with the position
 * ignored.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal object FiltrationItemValue : (Int, SpinnerTdUsbItem) -> Long {

    override fun invoke(position: Int, item: SpinnerTdUsbItem): Long {
        return item.value.toLong()
    }
}
