/*
 * Holds the password from construction and forwards each inclusion delay value with it to
 * sendCommandInstallInclusionDelay, with no range check here.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class SendInclusionDelayCommand(
    private val presenter: DuBleSettingsPresenterImpl,
    private val password: String
) : (Int) -> Unit {
    override operator fun invoke(inclusionDelay: Int) {
        presenter.sendCommandInstallInclusionDelay(inclusionDelay, password)
    }
}
