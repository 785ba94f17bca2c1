/*
 * Builds a full-calibration response from the command suffix, feeds it the raw response string,
 * and returns its calibrated FULL value, which may be null.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdCalibrateFull

/** Зачитывает калиброванное значение FULL из ответа прибора. */
internal fun calibratedFullFromResponse(event: BleCommandEvent): Int? {
    val response = BleRespTdCalibrateFull(event.command.suffix).apply {
        handleResponse(event.command.getResponseString())
    }
    return response.calibratedFull
}
