/*
 * Clears the progress state, then shows a snackbar saying that reloading failed.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R

internal fun TwBleAdditionalFeaturesPresenterImpl.showReloadingFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading_failure, null)
}
