/*
 * Parses an LLS data response on Dispatchers.Default, then copies it into screenContentLlsData,
 * passes the address and health values on as strings, and clears the loading flag.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetLlsData

internal suspend fun BsBleReaderSettingsViewModel.updateLlsData(event: BleCommandEvent) {
    // Parse the response off the main thread
    val response = withContext(Dispatchers.Default) {
        BleRespBsReaderGetLlsData(event.command.suffix).apply {
            handleResponse(
                event.command.getResponseString()
            )
        }
    }
    // This runs after withContext returns to the caller's dispatcher, so the screen state is
    // updated there and not on Dispatchers.Default.
    screenContentLlsData.updateByAllDataResponse(allDataResponse = response)
    updateAddressLss("${screenContentLlsData.addressLls}")
    updateDataHealth("${screenContentLlsData.healthTimeTags}")
    _isLoading.value = false
}
