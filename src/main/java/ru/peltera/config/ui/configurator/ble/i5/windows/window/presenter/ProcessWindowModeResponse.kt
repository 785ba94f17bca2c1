/*
 * Reads this window's mode and sensor id from a window-mode reply and stores them, with 0 for any
 * missing value, before possibly requesting all data.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowMode
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5WindowCellPresenterImpl.processWindowModeResponse(event: BleCommandEvent) {
    view?.hideProgress()
    // This cast throws ClassCastException if the event carries any other command type.
    val ble = (event.command as BleCmdI5GetWindowMode)
    val (mode, sensorId) = ble.getWindowModeForCurrentWindow(windowId)
    windowMode = mode ?: 0
    windowSensorId = sensorId ?: 0
    // Request all data only when both mode and sensor id are known
    if (mode != null && sensorId != null) {
        repository.sendCommandGetAllData(
            sensorService,
            true,
            ShowProgressCallback(this)
        )
    }
}
