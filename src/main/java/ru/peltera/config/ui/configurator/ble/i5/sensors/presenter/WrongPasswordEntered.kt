/*
 * Handles a rejected password: hides progress, replaces the stored password, shows an error and
 * resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

internal fun I5SensorsPPresenterImpl.wrongPasswordEntered() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    startAutoUpdateData()
}
