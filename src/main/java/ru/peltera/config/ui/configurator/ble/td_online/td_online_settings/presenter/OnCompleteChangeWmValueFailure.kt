/*
 * Handles a failed WM parameter write: clears progress, shows the parameter-change failure
 * snackbar and resumes periodic optional-data updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R

/** Ошибка записи параметров WM — только уведомление. */
internal fun TdOnlineBleSettingsPresenterImpl.onCompleteChangeWmValueFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
    startAutoUpdateOptionalData()
}
