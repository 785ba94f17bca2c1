package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

/**
 * Handle ble command error response
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onErrorResponse() {
    setProgressState(false)

    // Fixed literal, not a string resource; nothing shows while no view is attached.
    view?.showSnackBar("Error response")
}
