/*
 * As one no-argument callback, switches the presenter's progress state on, then stops its
 * automatic data updates.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

private class ValidateAndSendEmptyAndFullAction2(
    private val presenter: Td600UsbAdditionalPresenterImpl) : () -> Unit
{
    override fun invoke() {
        presenter.setProgressState(true)
        presenter.stopAutoUpdateData()
    }
}
