package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

internal class PasswordNeededLambda(
    private val onNeededEntered: (()-> Unit)?,
    private val presenter: I5BleCellSettingsPresenterImpl,
    private val actionId: Int
): Function0<Boolean> {
    /**
     * Returns true after asking for a password. A caller that toggled a switch puts it back in
     * onNeededEntered, so it does not show an unapplied change.
     */
    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
        return true
    }
}
