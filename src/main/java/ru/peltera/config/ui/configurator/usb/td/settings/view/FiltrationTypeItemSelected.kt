/*
 * Forwards a filtration-type spinner selection to the presenter, passing the position and the
 * item's value rather than the item itself.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.model.list_item.SpinnerTdUsbItem

internal class FiltrationTypeItemSelected(
    private val presenterCallback: TdUsbSettingsView.PresenterCallback
) : (Int, SpinnerTdUsbItem) -> Unit {
    override fun invoke(index: Int, item: SpinnerTdUsbItem) {
        presenterCallback.onSelectedFiltrationTypeSpinnerItem(index, item.value)
    }
}
