/*
 * Shows a success snackbar, clears the sensor-communication state and resumes automatic data
 * updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R

internal fun I5BleCellSettingsPresenterImpl.onCommandSucceeded() {
    view?.showSnackBar(R.string.successfully)
    setCommunicatedWithSensorState(false)
    startAutoUpdateData()
}
