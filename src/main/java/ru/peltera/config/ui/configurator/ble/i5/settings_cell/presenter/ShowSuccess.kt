/*
 * Shows a success snackbar, clears the sensor-communication state and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R

internal fun I5BleCellSettingsPresenterImpl.showSuccess(){
    view?.showSnackBar(R.string.successfully)
    setCommunicatedWithSensorState(false)
    startAutoUpdateData()
}
