/*
 * Applies a failed password entry to the presenter: progress off, password manager reset,
 * wrong-password snackbar shown, then auto-update restarted without any follow-up action.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

/** Ошибка ввода пароля */
internal class EnterPasswordFailure(private val presenter: BsBleCellSettingsPresenterImpl) {

    operator fun invoke() {

        presenter.setProgressState(false)

        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.enter_wrong_password, null)

        presenter.startAutoUpdateData()

    }
}
