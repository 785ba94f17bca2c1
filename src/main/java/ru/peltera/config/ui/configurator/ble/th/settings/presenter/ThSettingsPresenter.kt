/*
 * Defines the presenter contract for the device settings screen. It joins the base MVP presenter
 * over ThSettingsView and ThSettingsRouter with the view's callbacks, and adds calls that send the
 * data format and password-related device commands.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.settings.router.ThSettingsRouter
import ru.peltera.config.ui.configurator.ble.th.settings.view.ThSettingsView

interface ThSettingsPresenter :
    IBaseMvpPresenter<ThSettingsView, ThSettingsRouter>,
    ThSettingsView.PresenterCallback {

    fun attachArguments(args: ThSettingDeviceArguments)

    fun sendDataFormat(dataFormat: Int, type: Int)

    fun sendCmdCreatePassword(password: String)

    fun sendCmdEnterPassword(password: String)

    /**
     * Removing the black box, rebooting and syncing time accept a null password, while creating,
     * entering and deleting a password need a non-null one.
     */
    fun sendCommandRemoveBlackBox(password: String?)

    fun sendCommandRebootDevice(password: String?)

    fun sendCmdDeletePassword(password: String)

    fun sendCmdSynchronizeTime(password: String?)

    fun setPasswordState(state: PasswordManager.PasswordState)

    fun setProgressState(state: Boolean)
}
