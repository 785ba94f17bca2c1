/*
 * Callback that requests online data from the device through the presenter's repository and then
 * turns the progress indicator on.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Отправка команды получения онлайн-данных с сохранённым паролем
 */
internal class SendOnlineDataLambda(
    private val presenter: TdOnlineBleDeviceMenuPresenterImpl
) : (PasswordManager.PasswordState, String) -> Unit {

    override fun invoke(
        state: PasswordManager.PasswordState,
        password: String
    ) {
        // Both parameters go unused: the password is read from the password manager, and
        // NoOpLambda adds no action at send time.
        presenter.repository.sendCommandGetOnlineData(
            presenter.sensorService,
            presenter.passwordManager.password,
            NoOpLambda
        )
        presenter.setProgressState(true)
    }
}
