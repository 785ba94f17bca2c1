/*
 * Wraps the password prompt as a callable: it first runs the optional callback, then asks the
 * presenter's view to show the dialog for its action id.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

/**Диалоговое окно запроса пароля*/
internal class ShowPasswordDialogAction(
    private val onNeededEntered: (()->Unit)?,
    private val presenter: TdBleSettingsPresenterImpl,
    private val actionId: Int
):(()->Boolean){
    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword(
            "DIALOG.ENTER_PASSWORD",
            null,
            actionId
        )
        // Returns true even when the view is null and nothing was shown.
        return true
    }
}
