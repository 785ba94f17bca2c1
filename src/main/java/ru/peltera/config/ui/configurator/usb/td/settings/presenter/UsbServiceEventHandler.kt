/*
 * Adapter that turns the presenter's handleServiceEvent into a (UsbServiceEvent) -> Unit callback;
 * it adds no logic of its own.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.model.events.UsbServiceEvent

internal class UsbServiceEventHandler(private val presenter: TdUsbSettingsPresenterImpl) : (UsbServiceEvent) -> Unit {
    override fun invoke(event: UsbServiceEvent) {
        presenter.handleServiceEvent(event)
    }
}
