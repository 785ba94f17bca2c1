/*
 * Defines the presenter contract for the settings screen. Besides the base MVP lifecycle and the
 * callbacks the view invokes, it takes the BLE device arguments and accepts password-state and
 * progress updates. Each password command takes the entered string. Reboot is the only command
 * whose password may be null.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tl.settings.router.TlSettingsRouter
import ru.peltera.config.ui.configurator.ble.tl.settings.view.TlSettingsView

interface TlSettingsPresenter :
        IBaseMvpPresenter<TlSettingsView, TlSettingsRouter>,
        TlSettingsView.PresenterCallback {

    fun attachArguments(args: BleDeviceDataArguments)
    fun setPasswordState(state: PasswordManager.PasswordState)
    fun setProgressState(state: Boolean)
    fun sendCmdEnterPassword(password: String)
    fun sendCmdCreatePassword(password: String)
    fun sendCmdDeletePassword(password: String)
    fun sendCommandRebootDevice(password: String?)

}
