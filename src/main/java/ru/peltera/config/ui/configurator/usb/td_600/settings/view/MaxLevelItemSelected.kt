/*
 * Spinner selection listener that passes the chosen position and the item's numeric value, not its
 * title, to the presenter's max-level handler.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal class MaxLevelItemSelected(private val presenterCallback: Td600UsbSettingsView.PresenterCallback) :
    (Int, SpinnerTdUsbItem) -> Unit {

    override fun invoke(i: Int, selectedItem: SpinnerTdUsbItem) {
        presenterCallback.onSelectedMaxLevelSpinnerItem(i, selectedItem.value)
    }
}
