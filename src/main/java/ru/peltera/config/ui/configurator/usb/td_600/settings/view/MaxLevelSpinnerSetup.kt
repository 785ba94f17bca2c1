/*
 * Configures the max-level spinner with two fixed choices, 1023 and 4095, shown through
 * SpinnerTextBinder and keyed by SpinnerValueKey, then sends each selection back to the presenter
 * through MaxLevelItemSelected.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckSpinner
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

internal class MaxLevelSpinnerSetup(
    private val viewImpl: Td600UsbSettingsViewImpl,
    private val presenterCallback: Td600UsbSettingsView.PresenterCallback
) : (TitleCheckSpinner<SpinnerTdUsbItem>) -> Unit {

    override fun invoke(spinner: TitleCheckSpinner<SpinnerTdUsbItem>) {
        // The view's context is passed so the adapter can use the item layout; SpinnerValueKey
        // turns each entry into its value as a Long, e.g. 4095L for the second one.
        spinner.adapter = TextSpinnerArrayAdapter(
                arrayListOf(
                    SpinnerTdUsbItem(1023, "1023"),
                    SpinnerTdUsbItem(4095, "4095")
                ),
                SpinnerTextBinder,
                SpinnerValueKey,
                viewImpl.context,
                R.layout.ble_settings_fragment_spinner_item
            )
        spinner.onItemSelected = MaxLevelItemSelected(presenterCallback)
    }
}
