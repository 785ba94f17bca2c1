/*
 * Parses an online-data BLE reply on Dispatchers.Default, then clears the
 * communicating-with-sensor flag rather than the progress state. It feeds the model into the
 * shared screen content, the sensor counter and the view. Unlike the full-data handler, it always
 * restarts auto-update afterwards and makes no time check.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetOnlineData

internal class OnlineDataResponseHandler(private val presenter: TdBleDeviceDataPresenterImpl, private val event: BleCommandEvent) {
    suspend fun invoke() {
        val model = withContext(Dispatchers.Default) {
            BleRespTdGetOnlineData(event.command.suffix).run {
                handleResponse(event.command.getResponseString())
                allData
            }
        }
        presenter.setCommunicatedWithSensorState(false)

        presenter.screenContent.updateByAllDataResponse(model)
        presenter.sensorService?.updateCntValue(model.cnt)
        presenter.view?.updateDeviceParamsAfterResponse(presenter.screenContent)
        presenter.startAutoUpdate()
    }
}
