/*
 * Ends progress, shows a reloading message and opens the DFU screen with the MAC address from the
 * fragment arguments.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal class ReloadDfuAction(
    private val presenter: TdBleAdditionalPresenterImpl
) {
    fun run() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.reloading, null)
        presenter.router?.navigateToDfuBleScreen(presenter.fragmentArgs.macAddress)
    }
}
