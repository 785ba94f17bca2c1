/*
 * Holds the password from construction and forwards each shutdown delay value with it to
 * sendCommandInstallShutdownDelay, with no range check here.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class SendShutdownDelayCommand(
    private val presenter: DuBleSettingsPresenterImpl,
    private val password: String
) : (Int) -> Unit {
    override operator fun invoke(shutdownDelay: Int) {
        presenter.sendCommandInstallShutdownDelay(shutdownDelay, password)
    }
}
