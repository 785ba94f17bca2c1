package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

/**
 * Остановка автообновления и показ прогресса перед отключением сенсора
 */
internal class DetachSensorStopAndProgress(private val presenter: BsBleCellSettingsPresenterImpl) : Function0<Unit> {
    override fun invoke() {
        with(presenter) {
            // Auto-update stops first. CommandDetachFailureHandler restarts it if the detach
            // fails.
            stopAutoUpdateData()
            setProgressState(true)
        }
    }
}
