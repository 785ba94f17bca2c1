/*
 * Runs the optional callback, then asks any attached view for the enter-password dialog tagged
 * with actionId, and returns true where ControlPasswordAlreadyEntered returns false.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that call if password need for sensor
 */
class ControlPasswordNeeded(
    private val onNeededEntered: (() -> Unit)?,
    private val presenter: TdOnlineBleDeviceDataPresenterImpl,
    private val actionId: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
        return true
    }
}
