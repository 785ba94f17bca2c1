/*
 * Ends a failed parameter change: stops progress, shows a failure snackbar, resumes automatic
 * updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

internal suspend fun TdBleSettingsPresenterImpl.onChangeParamsFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
    startAutoUpdateOptionalData()
}
