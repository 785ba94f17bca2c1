/*
 * Turns progress state off and shows a reloading snackbar. It then passes the device's MAC address
 * from fragmentArgs to the router for the DFU screen.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R

internal suspend fun TdOnlineBleAdditionalFeaturesPresenterImpl.showReloadingAndNavigateToDfu() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading, null)
    router?.navigateToDfuBleScreen(fragmentArgs.macAddress)
}
