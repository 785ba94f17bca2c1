package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

/**
 *  Выполняется контроль пароля, необходимо ли показать окно ввода пароля.
 *
 *  @param presenter Презентер меню устройства.
 */
internal suspend fun passwordControlState(presenter: TdOnlineBleDeviceMenuPresenterImpl) {
    presenter.setProgressState(false)
    presenter.passwordManager.changePasswordState(true)
    // Auto-update stops before the password check; enterPasswordWrong and syncTimeFailed are the
    // handlers here that restart it.
    presenter.stopAutoUpdate()
    presenter.passwordManager.controlState(
        ShowCreatePasswordDialogLambda(presenter),
        ShowEnterPasswordDialogLambda(presenter),
        SendOnlineDataLambda(presenter)
    )
}
