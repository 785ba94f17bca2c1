package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.model.command_ble.th.BleCmdTHGetAllData
import ru.peltera.config.model.events.BleCommandEvent

/**
 * The command is cast to BleCmdTHGetAllData, so any other command type throws ClassCastException
 * here.
 */
fun ThDeviceDataPresenterImpl.completeResponseError(event: BleCommandEvent){
    // скрываем прогресс
    if(event.command.let { (it as BleCmdTHGetAllData).isFirstRequest }) setProgressState(isShowProgress = false)
    // Указываем что связь с девайсом не установлена
    setCommunicatedState(isCommunicated = false)
    // Показываем уведомление
    view?.showSnackBar("Error response")
    // перезапускаем счетчик циклического обновления данных на экране
    startAutoUpdateData()
}
