/*
 * Forwards each UsbCommandEvent to the presenter's handleServiceCommandResponse, so the presenter
 * can subscribe through a plain function type.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.model.events.UsbCommandEvent

internal class UsbCommandEventHandler(private val presenter: TdUsbSettingsPresenterImpl) : (UsbCommandEvent) -> Unit {
    override fun invoke(event: UsbCommandEvent) {
        presenter.handleServiceCommandResponse(event)
    }
}
