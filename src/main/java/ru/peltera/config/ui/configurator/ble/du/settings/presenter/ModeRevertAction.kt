/*
 * Resets only the adapter's current mode to modeValueOrig, leaving the screen mode, the progress
 * state and the view untouched.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class ModeRevertAction(
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Unit {
    override operator fun invoke() {
        presenter.screenContent.changeAdapterCurrentMode(presenter.screenContent.modeValueOrig)
    }
}
