/*
 * When invoked, marks the presenter as communicating by calling setCommunicatingState(true), and
 * does nothing else.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

private class StartAutoUpdateDataAction(
    private val presenter: Td600UsbAdditionalPresenterImpl) : () -> Unit
{
    override fun invoke() {
        presenter.setCommunicatingState(true)
    }
}
