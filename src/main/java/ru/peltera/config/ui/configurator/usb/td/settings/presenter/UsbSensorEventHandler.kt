/*
 * Function-object adapter that passes every UsbSensorEvent straight to the presenter's
 * handleSensorEvent method.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.model.events.UsbSensorEvent

internal class UsbSensorEventHandler(private val presenter: TdUsbSettingsPresenterImpl) : (UsbSensorEvent) -> Unit {
    override fun invoke(event: UsbSensorEvent) {
        presenter.handleSensorEvent(event)
    }
}
