/*
 * On an error response, clears progress, shows a snackbar and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import kotlinx.coroutines.launch

fun TwBleDeviceMenuPresenterImpl.showErrorResponse() = launch {
    setProgressState(false)
    view?.showSnackBar("Error response")
    startAutoUpdate()
}
