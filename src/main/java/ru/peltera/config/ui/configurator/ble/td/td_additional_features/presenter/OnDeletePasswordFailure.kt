/*
 * Handles a failed delete-password command by hiding progress and showing a failure message; the
 * password and its state are left unchanged.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R

/**
 * Handle ble command delete password failure
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onDeletePasswordFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.password_delete_failure, null)
}
