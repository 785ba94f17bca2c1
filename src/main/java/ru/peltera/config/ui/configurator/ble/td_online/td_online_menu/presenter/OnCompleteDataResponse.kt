package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.internal.util.tdBleCheckTimeOnSensorForSynchronize
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onCompleteDataResponse(event: BleCommandEvent) {
    // Parse the raw response off the main thread
    val onlineData = withContext(Dispatchers.Default) {
        val resp = BleRespTdGetAllData(event.command.suffix).apply {
            handleResponse(event.command.getResponseString())
        }

        resp.allData
    }

    // These updates run only after parsing finishes and withContext returns to the caller's
    // dispatcher.
    setCommunicatedWithSensorState(false)
    setProgressState(false)
    screenContent.updateByAllDataResponse(onlineData)
    // If sensorService is null, the count is not forwarded, but the screen still updates.
    sensorService?.updateCntValue(onlineData.cnt)

    view?.updateDeviceParamsAfterResponse(screenContent)
    // A sensor clock off by more than two hours is offered for sync, and polling waits for the
    // answer.
    tdBleCheckTimeOnSensorForSynchronize(onlineData.unixTime)?.let {
        view?.showDialogNeededSynchronizedTime("DIALOG.NEEDED_SYNCHRONIZED_TIME", onlineData.unixTime ?: 0L, it)
        return
    }
    startAutoUpdate()
}
