/*
 * Shows the success snackbar if a view is attached, then turns progress off.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.SuccessAction() {
    view?.showSnackBar(R.string.successfully, null)
    setProgressState(false)
}
