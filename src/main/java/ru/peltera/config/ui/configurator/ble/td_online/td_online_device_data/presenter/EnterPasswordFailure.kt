/*
 * Handles a rejected password entry: hides progress, clears the stored password while keeping
 * protection marked on, shows a wrong-password message and resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.R

internal class EnterPasswordFailure(private val presenter:TdOnlineBleDeviceDataPresenterImpl){
    operator fun invoke(){
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.enter_wrong_password,null)
        presenter.startAutoUpdate()
    }
}
