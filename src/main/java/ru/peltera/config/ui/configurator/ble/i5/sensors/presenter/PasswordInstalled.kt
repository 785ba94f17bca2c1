/*
 * Handles an installed password: hides progress, marks the password state and shows a dialog if
 * entry is required. It then requests all data, passing a block that halts auto-update and shows
 * progress.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

internal fun I5SensorsPPresenterImpl.passwordInstalled() {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    if (passwordManager.neededEnterPassword()) view?.showDialogIsPasswordInstall(
        "DIALOG.PASSWORD_IS_INSTALL",
        R.string.sensor_have_password
    )
    repository.sendCommandGetAllData(sensorService, true) {
        stopAutoUpdateData()
        setProgressState(true)
    }
}
