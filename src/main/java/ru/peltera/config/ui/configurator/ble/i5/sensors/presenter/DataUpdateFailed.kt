/*
 * Shows a data-update failure snackbar on the view, if one is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

internal fun I5SensorsPPresenterImpl.dataUpdateFailed() {
    view?.showSnackBar(R.string.data_update_failure)
}
