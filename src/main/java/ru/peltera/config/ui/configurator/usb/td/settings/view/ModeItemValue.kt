/*
 * Gives a mode item's Long id as its value converted with toLong; the index is unused.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal object ModeItemValue : (Int, SpinnerTdUsbItem) -> Long {
    override fun invoke(index: Int, item: SpinnerTdUsbItem): Long = item.value.toLong()
}
