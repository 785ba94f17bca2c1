/*
 * Forwards a filtration spinner selection to the presenter. It passes the position and the chosen
 * item's value, not the item itself.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal class FiltrationSelectedListener(
    private val presenterCallback: Td600UsbSettingsView.PresenterCallback
) : (Int, SpinnerTdUsbItem) -> Unit {

    override fun invoke(position: Int, selectedItem: SpinnerTdUsbItem) {
        presenterCallback.onSelectedFiltrationSpinnerItem(position, selectedItem.value)
    }
}
