package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/** Выполняет остановку автоматического обновления данных экрана и отображение прогресса на экране */
internal class StopAutoUpdateAndShowProgress(private val presenter: I5SensorsPPresenterImpl) :
    () -> Unit {

    /**
     * Stops auto-update first, then turns the progress indicator on.
     */
    override fun invoke() {
        presenter.stopAutoUpdateData()
        presenter.setProgressState(true)
    }
}
