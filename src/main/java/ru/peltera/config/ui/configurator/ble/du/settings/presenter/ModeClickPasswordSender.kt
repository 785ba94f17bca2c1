/*
 * Once a password is supplied, this converts the mode name given at construction to its number
 * through screenContent and sends the install mode command with that password.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.model.sensors.DuMode

internal class ModeClickPasswordSender(
    private val presenter: DuBleSettingsPresenterImpl,
    private val modeName: DuMode.Name
) : (String) -> Unit {
    override operator fun invoke(password: String) {
        val modeNumber = presenter.screenContent.getDuModeNameAsInt(modeName)
        presenter.sendCommandInstallMode(modeNumber, password)
    }
}
