/*
 * Suspend callback that sends the detach-sensor command for the cell index taken from the fragment
 * arguments.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import kotlinx.coroutines.CoroutineScope

/**
 * Обработчик отправки команды отключения сенсора БС
 */
internal class CommandDetachSensorSender(private val presenter: BsBleCellSettingsPresenterImpl) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        with(presenter) {
            setProgressState(false)
            // A blank stored password is sent as null; progress is cleared before sending, and the
            // trailing lambda turns it on when the repository calls it.
            repository.sendCmdDetachSensor(sensorService, passwordManager.password.ifBlank { null }, fragmentArgs.cellIndex) {
                setProgressState(true)
            }
        }
    }
}
