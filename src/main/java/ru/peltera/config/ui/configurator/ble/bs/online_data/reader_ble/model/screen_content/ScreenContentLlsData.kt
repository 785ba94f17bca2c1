/*
 * Keeps the LLS address and the tag health time as strings taken from an LLS data response. Each
 * update writes the incoming address to the error log and then replaces both values.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content

import android.util.Log

import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetLlsData

class ScreenContentLlsData {

    var addressLls: String? = null
        private set

    var healthTimeTags: String? = null
        private set

    fun updateByAllDataResponse(allDataResponse: BleRespBsReaderGetLlsData) {
        Log.e("TTT", "ScreenContentLlsData, " + allDataResponse.addressLls)
        addressLls = allDataResponse.addressLls.toString()
        healthTimeTags = allDataResponse.healthTimeTags.toString()
    }
}
