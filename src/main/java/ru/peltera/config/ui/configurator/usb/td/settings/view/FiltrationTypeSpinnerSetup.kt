/*
 * Wires the filtration-type spinner: a text adapter labels items with FiltrationTypeItemText and
 * gives them ids with FiltrationTypeItemValue, and selections go to the presenter through
 * FiltrationTypeItemSelected.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckSpinner
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

internal class FiltrationTypeSpinnerSetup(
    private val view: TdUsbSettingsViewImpl,
    private val presenterCallback: TdUsbSettingsView.PresenterCallback
) : (TitleCheckSpinner<SpinnerTdUsbItem>) -> Unit {
    override fun invoke(spinner: TitleCheckSpinner<SpinnerTdUsbItem>) {
        // The adapter starts with an empty list and inflates rows from the
        // ble_settings_fragment_spinner_item layout, which the mode and filtration-value spinners
        // also use.
        spinner.adapter = TextSpinnerArrayAdapter(
                arrayListOf<SpinnerTdUsbItem>(),
                FiltrationTypeItemText,
                FiltrationTypeItemValue,
                view.context,
                R.layout.ble_settings_fragment_spinner_item
            )
        spinner.onItemSelected = FiltrationTypeItemSelected(
                presenterCallback
            )
    }
}
