/*
 * Clears progress, reports a generic error to any attached view, then resumes periodic
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

/**
 * Ошибка после чтения данных
 */
internal fun DuBleDeviceMenuPresenterImpl.onErrorResponse() {
    setProgressState(false)
    if (view != null) {
        view!!.showSnackBar("Error response")
    }
    startAutoUpdate()
}
