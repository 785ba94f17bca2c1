/*
 * Holds the password given at construction, so each delta value received later is sent together
 * with it.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class SendDeltaCommand(
    private val presenter: DuBleSettingsPresenterImpl,
    private val password: String
) : (Int) -> Unit {
    override operator fun invoke(delta: Int) {
        presenter.sendCommandInstallDelta(delta, password)
    }
}
