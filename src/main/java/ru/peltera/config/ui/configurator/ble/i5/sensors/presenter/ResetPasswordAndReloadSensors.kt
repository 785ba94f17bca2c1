package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope

/** Сбрасывает пароль фм и получает все данные по датчикам с использованием новых настроек */
internal class ResetPasswordAndReloadSensors(private val presenter: I5SensorsPPresenterImpl) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.setProgressState(false)
        // Password use is turned off and the password cleared before the reload, so the request
        // runs with these new settings.
        presenter.passwordManager.changePasswordState(false)
        presenter.passwordManager.changePassword("")
        // The callback stops auto-update and shows progress again.
        presenter.repository.sendCommandGetAllData(presenter.sensorService, true, StopAutoUpdateAndShowProgress(presenter))
    }
}
