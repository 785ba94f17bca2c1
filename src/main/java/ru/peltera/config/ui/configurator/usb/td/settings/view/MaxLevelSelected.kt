/*
 * Spinner selection handler that passes the selected position and the item's numeric value, not
 * its title text, to the presenter.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

class MaxLevelSelected(private val presenterCallback: TdUsbSettingsView.PresenterCallback) : (Int, SpinnerTdUsbItem) -> Unit {
    override fun invoke(i: Int, selectedItem: SpinnerTdUsbItem) {
        presenterCallback.onSelectedMaxLevelSpinnerItem(i, selectedItem.value)
    }
}
