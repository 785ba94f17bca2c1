/*
 * Runs the optional callback first. Then, if the presenter has a view, it asks that view to show
 * the password-entry dialog tagged with actionId. It returns true even when no view is attached.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

internal class EnterPasswordDialogAction(private val onNeededEntered: (() -> Unit)?,
                                             private val presenter: BsBleOnlineDataPresenterImpl,
                                             private val actionId: Int)
    : () -> Boolean {

    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.run {
            showDialogEnterPassword("DIALOG.ENTER_PASSWORD",
                null,
                actionId)
        }
        return true
    }
}
