/*
 * Declares the settings presenter contract on top of the base MVP presenter and the view's
 * callbacks. It takes the device arguments, accepts password state, password value and progress
 * updates, and sends reboot and password create, delete and enter commands, each given the
 * password string.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tdq.settings.router.TdQBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tdq.settings.view.TdQBleSettingsView

interface TdQBleSettingsPresenter : IBaseMvpPresenter<TdQBleSettingsView, TdQBleSettingsRouter>,
        TdQBleSettingsView.PresenterCallback {
    fun attachArguments(args: BleDeviceDataArguments)
    fun setPasswordState(state: PasswordManager.PasswordState)
    /**
     * Unlike the command methods, this accepts a null password.
     */
    fun setPasswordValue(password: String?)
    fun setProgressState(state: Boolean)

    fun sendCommandRebootDevice(password: String)

    fun sendCmdCreatePassword(password: String)
    fun sendCmdDeletePassword(password: String)
    fun sendCmdEnterPassword(password: String)
}
