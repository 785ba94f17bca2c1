/*
 * Takes the same steps as showErrorAndResumeUpdates: it hides progress, shows the generic error
 * snackbar and restarts automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

fun BsBleOnlineDataPresenterImpl.showErrorAndResumeUpdatesAfterDetach() {
    setProgressState(false)
    view?.showSnackBar(R.string.error)
    startAutoUpdateData()
}
