/*
 * Handles a completed get-all-data BLE response. The response string is parsed on
 * Dispatchers.Default, and the parsed model goes into the presenter's screen content. It then
 * clears the communicating-with-sensor flag, passes the count to the sensor service if one is set,
 * and refreshes the view from screen content. It ends by restarting optional-data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td_online.BleRespTdOnlineGetAllData
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineDeviceOnlineDataModel

internal class OnCompleteResponseAllData(
    private val presenter: TdOnlineBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) {
    suspend operator fun invoke() {
        // The parser is built from the command suffix and fed the response string before allData
        // is read, so parsing stays off the caller's dispatcher.
        val allData = withContext(Dispatchers.Default) {
            BleRespTdOnlineGetAllData(event.command.suffix)
                .apply { handleResponse(event.command.getResponseString()) }
                .allData
        }

        // If the parsed object is not a BleTdOnlineDeviceOnlineDataModel, this cast throws. When
        // it succeeds, allData is smart-cast, so allData.cnt can be read below.
        presenter.screenContent.updateBySettingsAutoUpdateResponse(
            allData as BleTdOnlineDeviceOnlineDataModel
        )

        presenter.setCommunicatedWithSensorState(false)
        presenter.sensorService?.updateCntValue(allData.cnt)
        presenter.view?.updateParamsAfterSettingsAutoUpdateResponse(
            presenter.screenContent
        )

        presenter.startAutoUpdateOptionalData()
    }
}
