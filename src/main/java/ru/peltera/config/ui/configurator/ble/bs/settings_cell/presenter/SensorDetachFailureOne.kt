/*
 * Reports a failed sensor detach by hiding progress and showing the failure snackbar, then
 * restarts auto-update without requesting cell data.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

/** Ошибка отсоединения датчика */
internal class SensorDetachFailureOne(private val presenter: BsBleCellSettingsPresenterImpl) {

    operator fun invoke() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.sensor_detach_failure)
        presenter.startAutoUpdateData()
    }

}
