/*
 * Prepares the mode spinner: it installs an adapter over the view's mode list and routes each
 * selection to a listener that reports to the presenter callback.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckSpinner
import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

internal class ModeSpinnerInit(private val impl: Td600UsbSettingsViewImpl,
                                 private val presenterCallback: Td600UsbSettingsView.PresenterCallback):
    (TitleCheckSpinner<SensorTdUsbMode>) -> Unit {
    override fun invoke(modeList: TitleCheckSpinner<SensorTdUsbMode>) {
        // Items are read from impl.modeList and shown through ModeItemBinder and ModeItemValue in
        // the spinner item layout, inflated with the view's context.
        modeList.adapter = TextSpinnerArrayAdapter(
            impl.modeList,
            ModeItemBinder,
            ModeItemValue,
            impl.context,
            R.layout.ble_settings_fragment_spinner_item
        )
        modeList.onItemSelected = ModeSelectedListener(impl, presenterCallback)
    }
}
