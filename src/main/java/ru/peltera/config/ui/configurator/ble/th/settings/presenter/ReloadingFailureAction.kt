/*
 * Turns progress off, then shows the reloading-failure snackbar if a view is attached.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.ReloadingFailureAction() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading_failure, null)
}
