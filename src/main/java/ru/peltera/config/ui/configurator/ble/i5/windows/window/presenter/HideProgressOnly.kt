/*
 * Hides the view's progress indicator, and does nothing when no view is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal fun I5WindowCellPresenterImpl.hideProgressOnly() {
    view?.hideProgress()
}
