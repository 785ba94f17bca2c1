/*
 * Stops the progress indicator and reports a failed password deletion, leaving the password state
 * unchanged.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R

/**
 * Process failure delete password
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.onDeletePasswordFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.password_delete_failure, null)
}
