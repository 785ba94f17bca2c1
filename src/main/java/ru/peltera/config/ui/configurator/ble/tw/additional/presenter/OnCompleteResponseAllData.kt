/*
 * Parses an all-data response on Dispatchers.Default through AllDataResponseLoader, then, back on
 * the caller's context, stores it in screenContent, passes cnt to sensorService if present,
 * refreshes the view and calls setProgressState(false).
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

internal class OnCompleteResponseAllData(
    private val presenter: TwBleAdditionalPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend fun run() {
        // Parse the response off the main thread
        val data = withContext(Dispatchers.Default) {
            AllDataResponseLoader(event).run()
        }
        presenter.screenContent.updateByAllDataResponse(data)
        presenter.sensorService?.updateCntValue(data.cnt)
        presenter.view?.updateAfterAllDataResponse(presenter.screenContent)
        presenter.setProgressState(false)
    }
}
