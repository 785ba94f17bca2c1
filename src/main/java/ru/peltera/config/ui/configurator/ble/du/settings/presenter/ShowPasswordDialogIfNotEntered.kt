/*
 * Runs the optional callback first, then asks the view to show the password dialog tagged
 * DIALOG.ENTER_PASSWORD, and always returns true.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class ShowPasswordDialogIfNotEntered(
    private val onNeededEntered: (() -> Unit)?,
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null)
        return true
    }
}
