/*
 * Wraps one settings config, created on first access, and passes every parsed parameter to it;
 * handleParam returns whatever that config reports.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespBsGetSettingsConfig(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {
    // Конфиг настроек
    val settingsConfig: BsBleSettingsConfig by lazy {
        BsBleSettingsConfig()
    }

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        if (settingsConfig.handleParam(param, type, value)) return true
        return false
    }
}
