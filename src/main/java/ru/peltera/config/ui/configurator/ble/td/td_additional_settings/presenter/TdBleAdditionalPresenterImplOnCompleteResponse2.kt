/*
 * Clears the progress state, then shows a fixed literal error text instead of a string resource.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse2() {
    setProgressState(false)
    view?.showSnackBar("Error response")
}
