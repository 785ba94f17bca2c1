/*
 * Handles a successful fast-mode enable by starting the app countdown service with 30, showing a
 * success snackbar and clearing the progress state.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.App
import ru.peltera.config.R

internal fun TwBleAdditionalFeaturesPresenterImpl.applyFastModeEnabled() {
    App.getInstance().startCountDownService(30)
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_success, null)
    setProgressState(false)
}
