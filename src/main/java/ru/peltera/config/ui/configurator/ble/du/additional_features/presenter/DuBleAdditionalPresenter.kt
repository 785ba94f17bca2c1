/*
 * Sets the presenter contract for the additional-features screen. It joins the base presenter's
 * view and router lifecycle with the view's PresenterCallback. It adds setters for password state,
 * progress and password value. It also declares commands for reboot and for entering, creating or
 * deleting a password, each taking the password string.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.du.additional_features.router.DuBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.du.additional_features.view.DuBleAdditionalView

interface DuBleAdditionalPresenter: IBaseMvpPresenter<DuBleAdditionalView, DuBleAdditionalRouter>,
DuBleAdditionalView.PresenterCallback {
    fun setPasswordState(updateState: PasswordManager.PasswordState)

    fun setProgressState(enable: Boolean)

    fun setPasswordValue(passwordValue: String?)

    fun attachArguments(args: BleDeviceDataArguments)

    fun sendCommandRebootDevice(passwordValue: String)

    fun sendCmdEnterPassword(passwordValue: String)

    fun sendCmdCreatePassword(passwordValue: String)

    fun sendCmdDeletePassword(passwordValue: String)
}
