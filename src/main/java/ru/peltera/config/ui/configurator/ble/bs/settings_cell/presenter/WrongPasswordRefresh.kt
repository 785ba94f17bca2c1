/*
 * Reports a wrong password after hiding progress and re-requests all cell data with false, leaving
 * the password manager untouched.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

/** Ошибка ввода пароля */
internal class WrongPasswordRefresh(private val presenter: BsBleCellSettingsPresenterImpl) {

    operator fun invoke() {

        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.enter_wrong_password)

        presenter.sendCommandGetCellAllData(false)

    }
}
