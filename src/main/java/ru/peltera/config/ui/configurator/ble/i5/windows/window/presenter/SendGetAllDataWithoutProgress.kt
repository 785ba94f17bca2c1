/*
 * Asks the repository for all data, passing false and a callback that shows the view's progress.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal fun I5WindowCellPresenterImpl.sendGetAllDataWithoutProgress() {
    repository.sendCommandGetAllData(
        sensorService,
        false,
        ShowProgressAfterSend(this)
    )
}
