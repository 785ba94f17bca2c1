/*
 * Suspend callback for a failed sensor detach: it clears the progress state, shows the detach
 * failure message and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.R

/**
 * Обработчик ошибки отключения сенсора БС
 */
internal class CommandDetachFailureHandler(private val presenter: BsBleCellSettingsPresenterImpl) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        with(presenter) {
            setProgressState(false)
            view?.showSnackBar(R.string.sensor_detach_failure)
            // Restarts the auto-update that DetachSensorStopAndProgress stops before the detach.
            startAutoUpdateData()
        }
    }
}
