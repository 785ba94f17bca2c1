package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

/**
 * Сбрасывает состояние пароля и отправляет команду чтения всех данных.
 *
 * @param presenter Презентер меню устройства.
 */
internal suspend fun readAllDataAfterComplete(
    presenter: TdOnlineBleDeviceMenuPresenterImpl
) {
    // Progress from the finished command is cleared first; the ShowProgressLambda passed below may
    // switch it on again.
    presenter.setProgressState(false)
    presenter.passwordManager.changePasswordState(false)
    presenter.repository.sendCommandGetAllData(
        presenter.sensorService,
        presenter.passwordManager.password,
        ShowProgressLambda(
            presenter
        )
    )
}
