/*
 * Turns a BLE event carrying all device data into screen state: stores the password, marks the
 * device connected, parses the response, applies it to the screen content, publishes that content
 * and hides the loader.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.tag.BleRespTgGetAllData
import ru.peltera.config.model.response_ble.tag.BleRespTgGetCellAllData
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

/**
 * Обработчик подключения с получением данных
 */
internal suspend fun TgMainPageViewModel.handleConnectedAllData(event: BleCommandEvent) {
    statusResponsePassword.value = passwordManager.password
    screenContent.deviceIsConnected()

    // Parsing runs on Dispatchers.Default, suspending this handler until the parsed cell data is
    // returned.
    val getAllData: BleRespTgGetCellAllData = withContext(Dispatchers.Default) {
        val bleRespTgGetAllData = BleRespTgGetAllData(event.command.suffix)
        bleRespTgGetAllData.handleResponse(event.command.getResponseString())
        bleRespTgGetAllData.allData
    }
    screenContent.updateByAllDataResponse(getAllData)

    updateUiData()

    (_state.value as UiScreenState).screenContent = screenContent
    _statusResponse.value = screenContent
    itemDropDownMenuPosition.value = screenContent.shamePrefix

    // The loader is hidden only after the new content has been published.
    stateLoaderView(false, R.string.readings_settings)
}
