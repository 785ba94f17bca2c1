package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.internal.manager.PasswordManager.PasswordState

/**
 * Функция для обработки случая отсутствия введенного пароля
 *
 * @param onNeededEnter коллбэк, который вызывается перед выводом диалога ввода пароля
 * @param actionId уникальный идентификатор действия
 * */
class ControlPasswordStateEnterHandler(
    private val onNeededEnter: (() -> Unit)?,
    private val presenter: I5RsSettingsPresenterImpl,
    private val actionId: Int
) : (PasswordState) -> Unit {

    /**
     * The password state is ignored. The callback, if given, runs before the dialog and still runs
     * when view is null. The dialog gets no anchor view and carries actionId to tie the entered
     * password to the action.
     */
    override fun invoke(
        pawwordState: PasswordState,
    ) {
        // дополнительное действие при необходимости
        onNeededEnter?.invoke()

        // вывести диалог ввода пароля
        presenter.view?.showDialogEnterPassword(
            tag = Constants.DIALOG_ENTER_PASSWORD,
            errorStringResources = null,
            actionId = actionId
        )
    }

    private companion object Constants {
        const val DIALOG_ENTER_PASSWORD = "DIALOG.ENTER_PASSWORD"
    }
}
