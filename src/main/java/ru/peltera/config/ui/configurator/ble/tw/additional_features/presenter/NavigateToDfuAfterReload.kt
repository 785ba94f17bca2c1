package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R

/**
 * Show reloading message and navigate to DFU screen
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.navigateToDfuAfterReload() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading, null)
    // Uses the same MAC address this screen was opened with.
    router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
}
