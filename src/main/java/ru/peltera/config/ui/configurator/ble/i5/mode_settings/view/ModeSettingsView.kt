/*
 * Defines the two-way contract of the mode settings screen. The presenter drives the view through
 * ModeSettingsView, which covers mode display, password dialogs, periodic dialogs and
 * connection-loss dialogs. The view reports user actions back through PresenterCallback. Each
 * dialog method takes a tag that identifies that dialog's saved state.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.screen_content.ModeSettingsScreenContent

interface ModeSettingsView : IBaseSensorServiceView<ModeSettingsScreenContent> {

    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)
    fun showDialogIsPasswordInstall(tag: String, message: Int)
    /**
     * In the implementation, mode 1 shows active mode with periodic in its label, and any other
     * value shows passive mode.
     */
    fun setMode(mode: Int, periodic: Int)
    /**
     * actionId is handed back unchanged with the password in onEnterPasswordClick or
     * onCreateNewPasswordClick.
     */
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun resetSwitchesToPreviousState()
    fun showDialogSetPeriodic(tag: String)

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnNavBack()
        fun onClickActiveMode()
        fun onClickPassiveMode()
        fun onSaveBtnClick(isActiveMode: Boolean)
        fun onNavigateAfterDisconnectFromDevice()
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onResetSwitchToPreviousState()
        fun setActiveModePeriodic(mode: Int)
    }
}
