/*
 * Switches the presenter's progress state on, then stops its automatic data updates, all as one
 * no-argument callback.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

private class InstallZeroAngleSendCmdAction(
    private val presenter: Td600UsbAdditionalPresenterImpl) : () -> Unit
{
    override fun invoke() {
        presenter.setProgressState(true)
        presenter.stopAutoUpdateData()
    }
}
