/*
 * Handles the device's all-data reply by parsing it on a background dispatcher and merging the
 * result into the shared screen content. It then clears progress and passes the updated content to
 * the view.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.du.BleRespDUGetAllData

internal suspend fun onAllDataResponse(
    impl: DuBleSettingsPresenterImpl,
    event: BleCommandEvent
) {

    // Parse the response off the main thread
    val bleDUBasicInfo =
        withContext(Dispatchers.Default) {
            val resp = BleRespDUGetAllData(event.command.suffix)
            resp.handleResponse(event.command.getResponseString())
            resp.allData
        }

    // This runs back on the caller's context, after parsing has finished.
    impl.screenContent.updateByAllDataResponse(bleDUBasicInfo)
    impl.setProgressState(false)
    impl.view?.updateAfterAllDataResponse(impl.screenContent)
}
