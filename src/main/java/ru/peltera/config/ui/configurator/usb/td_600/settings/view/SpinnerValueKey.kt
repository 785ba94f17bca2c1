/*
 * Maps a spinner item to its numeric value widened to Long, ignoring the position.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal object SpinnerValueKey : (Int, SpinnerTdUsbItem) -> Long {

    override fun invoke(i: Int, item: SpinnerTdUsbItem): Long = item.value.toLong()
}
