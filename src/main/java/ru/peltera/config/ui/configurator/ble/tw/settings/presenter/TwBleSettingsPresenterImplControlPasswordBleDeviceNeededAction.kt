/*
 * Action for when the device needs a password: it runs the optional hook, asks the view to show
 * the enter-password dialog tagged with actionId, and returns true.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

internal class TwBleSettingsPresenterImplControlPasswordBleDeviceNeededAction(
    private val onNeededEntered: (() -> Unit)?,
    private val presenter: TwBleSettingsPresenterImpl,
    private val actionId: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword(
            "DIALOG.ENTER_PASSWORD",
            null,
            actionId)
        return true
    }
}
