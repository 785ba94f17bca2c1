/*
 * Logs the full response text at error level, then requests the LLS configuration again.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import android.util.Log

import ru.peltera.config.model.events.BleCommandEvent

internal fun I5RsSettingsPresenterImpl.logResponseAndResendLlsConfig(event: BleCommandEvent) {
    Log.e("SN_TTT", "fullResponse=${event.command.getResponseString()}")
    sendCmdGetLlsConfig()
}
