package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R

/**
 *  Выполняется обработка ответа модуля на команду ввода пароля.
 *
 *  Сообщение WRONG
 *
 *  @param presenter Презентер меню устройства.
 */
internal suspend fun enterPasswordWrong(
    presenter: TdOnlineBleDeviceMenuPresenterImpl
) {
    presenter.setProgressState(false)
    // The rejected password is cleared so later commands reading passwordManager.password do not
    // reuse it.
    presenter.passwordManager.changePassword("")
    presenter.passwordManager.changePasswordState(true)
    presenter.view?.showSnackBar(R.string.enter_wrong_password, null)
    presenter.startAutoUpdate()
}
