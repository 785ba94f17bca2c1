/*
 * Fills a spinner with the two max level choices and wires its selection handler, so picking an
 * entry sends the position and value to the presenter through MaxLevelSelected.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckSpinner
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

class MaxLevelSpinner(
    private val view: TdUsbSettingsViewImpl,
    private val presenterCallback: TdUsbSettingsView.PresenterCallback
) : (TitleCheckSpinner<SpinnerTdUsbItem>) -> Unit {
    override fun invoke(spinner: TitleCheckSpinner<SpinnerTdUsbItem>) {
        // Each entry's value and label hold the same number, for example 4095 and "4095";
        // SpinnerItemLabel draws the title and SpinnerItemValue turns the value into a Long for
        // the adapter.
        spinner.adapter = TextSpinnerArrayAdapter(
                arrayListOf(
                    SpinnerTdUsbItem(1023, "1023"),
                    SpinnerTdUsbItem(4095, "4095")
                ),
                SpinnerItemLabel,
                SpinnerItemValue,
                view.context,
                R.layout.ble_settings_fragment_spinner_item
            )
        spinner.onItemSelected = MaxLevelSelected(presenterCallback)
    }
}
