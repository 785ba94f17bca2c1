/*
 * When invoked as a no-argument callback, switches the presenter's progress state on.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

private class HandleServiceCommandResponseProgressAction(val presenter: Td600UsbAdditionalPresenterImpl)
    : () -> Unit
{
    override fun invoke() = presenter.setProgressState(true)
}
