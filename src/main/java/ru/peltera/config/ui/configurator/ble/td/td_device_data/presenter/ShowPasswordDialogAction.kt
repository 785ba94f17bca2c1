/*
 * Runs the optional onNeededEntered hook, then asks the attached view, if any, to show the
 * password dialog tagged with actionId.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class ShowPasswordDialogAction(
    private val onNeededEntered: (() -> Unit)?,
    private val presenter: TdBleDeviceDataPresenterImpl,
    private val actionId: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
        // Answers true, the opposite of AlreadyEnteredPasswordAction's false.
        return true
    }

}
