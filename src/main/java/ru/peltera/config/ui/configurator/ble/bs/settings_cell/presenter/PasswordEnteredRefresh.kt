/*
 * Reports an accepted password after hiding progress, then requests all cell data again with false
 * rather than restarting auto-update.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

/** Пароль введён, обновление данных ячейки */
internal class PasswordEnteredRefresh(private val presenter: BsBleCellSettingsPresenterImpl) {

    operator fun invoke() {

        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.password_is_enter)

        presenter.sendCommandGetCellAllData(false)

    }
}
