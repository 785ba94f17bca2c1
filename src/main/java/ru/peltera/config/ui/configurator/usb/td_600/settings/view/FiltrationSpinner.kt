/*
 * Wires up the filtration spinner. It installs a TextSpinnerArrayAdapter that draws entries with
 * FiltrationItemBinder and takes their values from FiltrationItemValue. Selections go through
 * FiltrationSelectedListener to the presenter.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckSpinner
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

internal class FiltrationSpinner(
    private val impl: Td600UsbSettingsViewImpl,
    private val presenterCallback: Td600UsbSettingsView.PresenterCallback
) : (TitleCheckSpinner<SpinnerTdUsbItem>) -> Unit {

    override fun invoke(spinner: TitleCheckSpinner<SpinnerTdUsbItem>) {
        spinner.apply {
            // Built with the owning view's context and the shared spinner item layout; its item
            // list starts empty.
            adapter = TextSpinnerArrayAdapter(
                    arrayListOf(),
                    FiltrationItemBinder,
                    FiltrationItemValue,
                    impl.context,
                    ru.peltera.config.R.layout.ble_settings_fragment_spinner_item
                )
            // Each call creates a new listener bound to the given callback.
            onItemSelected = FiltrationSelectedListener(presenterCallback)
        }
    }
}
