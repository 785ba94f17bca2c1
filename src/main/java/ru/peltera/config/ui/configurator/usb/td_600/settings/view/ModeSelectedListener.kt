/*
 * Handles a mode spinner selection. It first shows or hides the frequency-of-issue container to
 * match the mode. It then passes the position and the mode itself, not a numeric value, to the
 * presenter.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.view.View
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.model.sensors.SensorTdUsbMode

internal class ModeSelectedListener(
    private val impl: Td600UsbSettingsViewImpl,
    private val presenterCallback: Td600UsbSettingsView.PresenterCallback
) : (Int, SensorTdUsbMode) -> Unit {

    override fun invoke(position: Int, selectedItem: SensorTdUsbMode) {
        // The frequency-of-issue field is shown only in RS232 mode
        impl.binding.containerFrequencyOfIssue.setVisibility(
            when (selectedItem) {
                // Every other mode uses GONE, so the hidden container takes up no layout space.
                SensorTdUsbMode.RS232 -> View.VISIBLE
                else -> View.GONE
            }
        )
        // The container's visibility is updated before the presenter is notified.
        presenterCallback.onSelectedModeSpinnerItem(position, selectedItem)
    }
}
