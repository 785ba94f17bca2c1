/*
 * Ends the progress indicator and shows a literal error message in a snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

/**
 * Show error response
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.showErrorResponse() {
    setProgressState(false)
    view?.showSnackBar("Error response")
}
