/*
 * Builds a BleRespBsGetLlsConfig from the command's suffix and then parses the command's response
 * string into it before returning it.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs.BleRespBsGetLlsConfig

fun BuildLlsConfigResponse(event: BleCommandEvent): BleRespBsGetLlsConfig {
    val resp = BleRespBsGetLlsConfig(event.command.suffix)
    resp.handleResponse(event.command.getResponseString())
    return resp
}
