package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/**
 * Показ диалога ввода пароля, когда пароль ещё не введён
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class ShowEnterPasswordAction(
    private val onNeededEntered: (() -> Unit)?,
    private val presenter: I5SensorsPPresenterImpl,
    private val actionId: Int,
) : () -> Boolean {

    /**
     * Always returns true, even with no view attached. The optional callback runs before the
     * dialog is requested.
     */
    override fun invoke(): Boolean {
        onNeededEntered?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
        return true
    }

}
