/*
 * After a failed password install, ends progress, clears the stored password, marks it as not set
 * and shows a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

/**
 * Обработчик ошибки установки пароля
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class PasswordInstallFailure(
    private val presenter: I5SensorsPPresenterImpl,
) {

    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(false)
        // Only shown when a view is attached; the password reset happens regardless.
        presenter.view?.showSnackBar(R.string.password_install_failure, null)
    }
}
