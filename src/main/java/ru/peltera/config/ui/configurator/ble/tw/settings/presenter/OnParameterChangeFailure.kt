/*
 * Reports a failed parameter change: hides progress, shows a failure snackbar, then restarts
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R

/**
 * При неудачном изменении параметра
 */
internal fun TwBleSettingsPresenterImpl.onParameterChangeFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
    startAutoUpdateOptionalData()
}
