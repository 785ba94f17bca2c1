/*
 * Sends the LLS configuration request again through sendCmdGetLlsConfig.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

fun I5RsSettingsPresenterImpl.resendLlsConfigRequest() {
    sendCmdGetLlsConfig()
}
