/*
 * Only hides progress on the attached view, without restarting any auto-updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal fun I5WindowCellPresenterImpl.hideProgressOnlyAlt() {
    view?.hideProgress()
}
