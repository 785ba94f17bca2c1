/*
 * Reports a successful sensor detach after hiding progress, then requests all cell data again,
 * passing false, instead of restarting auto-update.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

/** Успешное отсоединение датчика */
internal class SensorDetachSuccess(private val presenter: BsBleCellSettingsPresenterImpl) {

    operator fun invoke() {

        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.sensor_detach_success)

        presenter.sendCommandGetCellAllData(false)

    }

}
