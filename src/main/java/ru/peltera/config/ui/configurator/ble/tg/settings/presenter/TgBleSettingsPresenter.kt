/*
 * Contract for the settings presenter. Besides the base MVP lifecycle and the view's callbacks, it
 * takes device arguments and reflects the password value, progress and password state. It also
 * sends reboot and password create, enter and delete commands, each given the password string.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tg.settings.router.TgBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tg.settings.view.TgBleSettingsView

interface TgBleSettingsPresenter : IBaseMvpPresenter<TgBleSettingsView, TgBleSettingsRouter>,
    TgBleSettingsView.PresenterCallback {
    fun setPasswordValue(password: String?)
    fun setProgressState(state: Boolean)
    fun setPasswordState(state: PasswordManager.PasswordState)
    fun sendCommandRebootDevice(password: String)
    fun sendCmdCreatePassword(password: String)
    fun sendCmdEnterPassword(password: String)
    fun sendCmdDeletePassword(password: String)

    fun attachArguments(args: BleDeviceDataArguments)
}
