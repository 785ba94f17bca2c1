/*
 * Completion handler whose only action is to request the LLS config again through
 * sendCmdGetLlsConfig.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

internal fun BsBleSettingsRs485PresenterImpl.commandCallbackOnCompleteResponse7() {
    sendCmdGetLlsConfig()
}
