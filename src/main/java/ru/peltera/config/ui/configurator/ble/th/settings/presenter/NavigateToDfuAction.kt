/*
 * Hides progress, then routes to the DFU screen for the fragment's MAC address.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

internal fun ThSettingsPresenterImpl.NavigateToDfuAction() {
    setProgressState(false)
    router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
}
