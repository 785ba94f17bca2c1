/*
 * Handles a failed device reply: hides progress, shows a snackbar, resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

internal suspend fun TdBleDeviceMenuPresenterImpl.onErrorResponse() {
    setProgressState(false)
    view?.apply {
        showSnackBar("Error response")
    }
    startAutoUpdate()
}
