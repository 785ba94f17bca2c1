/*
 * Reports a failed fast-mode enable with a snackbar and clears the progress state.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R

internal fun TwBleAdditionalFeaturesPresenterImpl.showFastModeEnableFailed() {
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_failure, null)
    setProgressState(false)
}
