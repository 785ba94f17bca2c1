/*
 * Shows the parameter-change failure snackbar without an action, then turns progress off.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.ParameterChangeFailureAction() {
    view?.showSnackBar(R.string.parameter_change_failure, null)
    setProgressState(false)
}
