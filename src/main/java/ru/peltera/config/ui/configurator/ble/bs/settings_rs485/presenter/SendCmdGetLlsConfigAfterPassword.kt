/*
 * Requests the LLS config by delegating straight to sendCmdGetLlsConfig, with no extra steps.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

fun BsBleSettingsRs485PresenterImpl.sendCmdGetLlsConfigAfterPassword() {
    sendCmdGetLlsConfig()
}
