/*
 * Handles a full data response from the sensor: it parses the command on a background dispatcher,
 * then back in the presenter's scope updates the screen content, the sensor service count and the
 * view, and may ask the user to sync the clock.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.internal.util.tdBleCheckTimeOnSensorForSynchronize
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData

fun TwBleDeviceMenuPresenterImpl.applyAllDataResponse(event: BleCommandEvent) = launch {
    // Parse the response off the main thread
    val allDataModel = withContext(Dispatchers.Default) {
        val cmd = BleRespTdGetAllData(
            event.command.suffix
        )
        cmd.handleResponse(event.command.getResponseString())
        cmd.allData
    }
    // Progress is cleared only after parsing has finished, so it stays shown while the response is
    // decoded.
    setProgressState(false)

    screenContent.updateByAllDataResponse(allDataModel)
    // sensorService may be null, and then the count update is skipped.
    sensorService?.updateCntValue(allDataModel.cnt)
    view?.updateDeviceParamsAfterResponse(screenContent)
    // A sensor clock off by more than two hours is offered for sync.
    tdBleCheckTimeOnSensorForSynchronize(allDataModel.unixTime)?.let {
        // A missing unixTime is passed to the dialog as 0L.
        view?.showDialogNeededSynchronizedTime("DIALOG.NEEDED_SYNCHRONIZED_TIME", allDataModel.unixTime ?: 0L, it)
    }
}
