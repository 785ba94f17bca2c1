/*
 * On an error response, stops progress, shows a message and resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

internal suspend fun TdBleSettingsPresenterImpl.onErrorResponse() {
    setProgressState(false)
    view?.showSnackBar("Error response")
    startAutoUpdateOptionalData()
}
