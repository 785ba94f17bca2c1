/*
 * Applies an online data response to the screen: parsing runs off the caller's thread, then
 * presenter state and the view are updated and automatic updates resume.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

class UpdateOnlineDataBlock(
    private val presenter: ThDeviceDataPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend operator fun invoke() {
        // Parsing happens on the Default dispatcher; the steps below continue in the caller's
        // coroutine context.
        val response = withContext(Dispatchers.Default) {
            ParseOnlineDataBlock(event).invoke()
        }
        presenter.setCommunicatedState(false)
        // Screen content is updated before it is handed to the view, so the view reads the new
        // values.
        presenter.screenContent.updateByAllDataResponse(response)
        presenter.view?.updateDeviceParamsAfterResponse(presenter.screenContent)
        presenter.startAutoUpdateData()
    }
}
