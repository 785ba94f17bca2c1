/*
 * Shows an error snackbar, hides progress, then resumes automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal fun I5WindowCellPresenterImpl.handleErrorResponse() {
    view?.showSnackBar("Error response")
    view?.hideProgress()
    startAutoUpdateData()
}
