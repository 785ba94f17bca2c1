/*
 * Requests the LLS configuration again, with no other state change.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

internal fun I5RsSettingsPresenterImpl.resendLlsConfig() {
    sendCmdGetLlsConfig()
}
