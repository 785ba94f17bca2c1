/*
 * When invoked with no arguments, this callable marks the presenter as communicating with the
 * sensor by passing true to setCommunicatingState.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

internal class SetCommunicatingStateAction(
    private val impl: Td600UsbSettingsPresenterImpl,
) : () -> Unit {

    override fun invoke() {
        impl.setCommunicatingState(true)
    }
}
