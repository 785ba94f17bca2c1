/*
 * After a failed data update, this turns off the progress indicator and shows the
 * data-update-failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R

fun BsBleSettingsRs485PresenterImpl.onDataUpdateFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.data_update_failure)
}
