/*
 * Handles a failed password creation: hides progress, clears the stored password, marks protection
 * off, shows a failure message and resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.R

internal class CreatePasswordFailure(private val presenter: TdOnlineBleDeviceDataPresenterImpl){
    operator fun invoke(){
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(false)
        presenter.view?.showSnackBar(R.string.password_install_failure,null)
        presenter.startAutoUpdate()
    }
}
