package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.internal.util.tdBleCheckTimeOnSensorForSynchronize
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

        // A sensor clock off by more than two hours is offered for sync, and polling waits for
        // the answer.
        tdBleCheckTimeOnSensorForSynchronize(response.unixTime)?.let {
            presenter.view?.showDialogNeededSynchronizedTime("DIALOG.NEEDED_SYNCHRONIZED_TIME", response.unixTime ?: 0L, it)
            return
        }

        // Auto-update restarts only after the screen content and view reflect this response.
        presenter.startAutoUpdate()
    }
}
