/*
 * Handles a failed parameter change: hides progress, shows the change-failure snackbar and resumes
 * optional-data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

fun TdBleSettingsPresenterImpl.changeParamsFailureUpdate() {
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
    startAutoUpdateOptionalData()
}
