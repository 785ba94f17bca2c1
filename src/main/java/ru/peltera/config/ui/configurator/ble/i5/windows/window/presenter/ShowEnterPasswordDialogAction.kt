/*
 * Runs the optional callback, then opens the enter-password dialog carrying actionId, and always
 * returns true; the dialog is skipped when no view is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal class ShowEnterPasswordDialogAction(
    private val onNeededEntered: (() -> Unit)?,
    private val presenter: I5WindowCellPresenterImpl,
    private val actionId: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
        return true
    }
}
