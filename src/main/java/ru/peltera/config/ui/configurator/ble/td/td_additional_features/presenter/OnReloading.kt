package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R

/**
 * Handle ble command reload success: open the DFU screen for the device
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onReloading() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading, null)
    // Skipped while router is null; the MAC address picks the device for the DFU screen.
    router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
}
