/*
 * Runs the same three steps as SensorDetachFailureOne: progress hidden, detach-failure snackbar
 * shown, then auto-update restarted last.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

/** Ошибка отсоединения датчика */
internal class SensorDetachFailureTwo(private val presenter: BsBleCellSettingsPresenterImpl) {

    operator fun invoke() {

        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.sensor_detach_failure)

        presenter.startAutoUpdateData()

    }

}
