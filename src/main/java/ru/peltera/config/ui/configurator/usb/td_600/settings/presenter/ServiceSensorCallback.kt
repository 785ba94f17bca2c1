/*
 * Forwards each USB sensor event to the presenter's sensor-event handler, so it can serve as a
 * plain function.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.model.events.UsbSensorEvent

internal class ServiceSensorCallback(
    private val presenter: Td600UsbSettingsPresenterImpl
) : (UsbSensorEvent) -> Unit {

    override fun invoke(event: UsbSensorEvent) {
        presenter.handleSensorEvent(event)
    }

}
