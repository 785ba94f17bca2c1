/*
 * Recovers from a failed command by clearing progress, showing a generic error snackbar and then
 * restarting automatic data refresh.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

/**
 * Обработчик ошибки пакета
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class CommandErrorHandler(
    private val presenter: I5SensorsPPresenterImpl,
) {

    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.error)
        // Auto-refresh restarts even when no view is attached.
        presenter.startAutoUpdateData()
    }

}
