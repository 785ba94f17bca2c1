/*
 * Takes the same steps as onCommandFailedAgain: a failure snackbar, a cleared communication state
 * and restarted automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R

internal fun I5BleCellSettingsPresenterImpl.onCommandFailedUnsuccessfully() {
    view?.showSnackBar(R.string.unsuccessfully)
    setCommunicatedWithSensorState(false)
    startAutoUpdateData()
}
