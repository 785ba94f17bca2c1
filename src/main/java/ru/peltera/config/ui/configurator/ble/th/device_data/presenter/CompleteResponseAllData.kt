package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.internal.util.tdBleCheckTimeOnSensorForSynchronize
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.th.BleRespTHGetAllData

suspend fun ThDeviceDataPresenterImpl.completeResponseAllData(event: BleCommandEvent){
    // Parsing the response runs on Dispatchers.Default, not the caller's thread.
    val curData = withContext(Dispatchers.Default){
        BleRespTHGetAllData(event.command.suffix)
            .let {
                it.handleResponse(response = event.command.getResponseString())
                it.thAllData
            }
    }
    setProgressState(isShowProgress = false)
    screenContent.updateByAllDataResponse(response = curData)
    view?.updateDeviceParamsAfterResponse(screenContent)
    // needSynchronize = null или время отклонения датчика
    val needSynchronize = tdBleCheckTimeOnSensorForSynchronize(curData.unixTime)
    // если время не совпадает, показываем диалог
    if(needSynchronize == null) startAutoUpdateData()
    else{
        // Drop the password dialog so only the time-sync dialog remains. Auto-update restarts
        // when the time-sync dialog is closed without a sync.
        onRemoveDialogState(tag = "DIALOG.PASSWORD_IS_INSTALL")
        // A missing sensor time is shown as 0.
        view?.showDialogNeededSynchronizedTime(tag = "DIALOG.NEEDED_SYNCHRONIZED_TIME", unixTimeOnSensor = curData.unixTime ?: 0L, unixTimeOnPhone = needSynchronize)
    }
}
