/*
 * Shows an error snackbar, hides progress, then restarts automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal fun I5WindowCellPresenterImpl.showErrorAndRestart() {
    view?.showSnackBar("Error response")
    view?.hideProgress()
    startAutoUpdateData()
}
