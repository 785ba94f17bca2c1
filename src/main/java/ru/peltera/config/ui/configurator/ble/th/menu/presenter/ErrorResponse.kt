/*
 * Clears progress, shows an error snackbar, then restarts automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal fun ThBleDeviceMenuPresenterImpl.errorResponse() {
    setProgressState(false)
    view?.showSnackBar("Error response")
    startAutoUpdate()
}
