package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineAllDataModel

/**
 * Action that calls if all data response is complete
 */
class OnCompleteResponseUpdate(
    private val presenter: TdOnlineBleDeviceDataPresenterImpl,
    private val event: BleCommandEvent
) {
    suspend operator fun invoke() {
        // Builds the result on the default dispatcher; the cast throws if the event carries any
        // other response type.
        val response = withContext(Dispatchers.Default) { ResponseAllDataLoader(event).invoke() }
        presenter.setProgressState(false)
        presenter.setCommunicatedWithSensorState(false)

        presenter.screenContent.updateByAllDataResponse(response)

        presenter.sensorService?.updateCntValue(response.cnt)

        presenter.view?.updateDeviceParamsAfterResponse(presenter.screenContent)

        // Auto-update restarts only after the screen content and view reflect this response.
        presenter.startAutoUpdate()
    }
}
