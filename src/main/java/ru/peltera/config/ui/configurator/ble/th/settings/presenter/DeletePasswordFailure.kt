/*
 * Turns off progress, then shows the password-deletion failure message when a view is attached.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.deletePasswordFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.password_delete_failure, null)
}
