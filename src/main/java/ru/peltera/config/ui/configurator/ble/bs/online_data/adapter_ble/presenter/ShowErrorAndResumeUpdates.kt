/*
 * Hides progress, shows a generic error snackbar and restarts automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

fun BsBleOnlineDataPresenterImpl.showErrorAndResumeUpdates() {
    setProgressState(false)
    view?.showSnackBar(R.string.error)
    startAutoUpdateData()
}
