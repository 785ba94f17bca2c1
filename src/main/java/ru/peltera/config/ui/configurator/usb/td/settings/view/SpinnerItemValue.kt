/*
 * Maps a spinner item to a Long from its value and ignores the index, so 4095 becomes 4095L.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

object SpinnerItemValue : (Int, SpinnerTdUsbItem) -> Long {
    override fun invoke(index: Int, item: SpinnerTdUsbItem): Long {
        return item.value.toLong()
    }
}
