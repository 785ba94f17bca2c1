/*
 * Contract between the T/H BLE device menu screen and its presenter. The presenter calls the
 * view's methods to push device readings, show progress and open dialogs keyed by a tag. The
 * nested callback carries user actions back to the presenter. An actionId given to a password
 * dialog is meant to come back unchanged with the entered password, so the presenter can tell
 * which pending action to resume.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.view

import androidx.annotation.StringRes
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.th.menu.screen_content.ThBleDeviceMenuScreenContent

interface ThBleDeviceMenuView :
    IBaseSensorServiceView<ThBleDeviceMenuScreenContent> {

    /**
     * Refreshes the RSSI, battery and serial-number parts of the screen from a new content
     * snapshot. It leaves the progress indicators alone.
     */
    fun updateDeviceParamsAfterResponse(screenContent: ThBleDeviceMenuScreenContent)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    /**
     * Lighter update than a full content refresh: it changes only the signal text and the signal
     * icon.
     */
    fun updateRssi(rssi: Int)

    /**
     * The tag names the dialog in the view's dialog stack. A second request with a tag that is
     * already shown is ignored.
     */
    fun showDialogIsPasswordInstall(
        tag: String,
        @StringRes message: Int,
    )

    /**
     * errorStringResources is null when there is no error to show. actionId is stored with the
     * dialog and returned through onCreateNewPasswordClick.
     */
    fun showDialogCreatePassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int,
    )

    fun showDialogEnterPassword(
        tag: String,
        @StringRes errorStringResources: Int?,
        actionId: Int,
    )

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogBluetoothIsDisable(tag: String)

    /**
     * User-driven events. The implementation wires them to the menu cards, the action bar back
     * button and the dialog buttons.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onMenuDataClick()

        fun onMenuSettingsClick()

        fun onMenuBlackBoxClick()

        fun onEnterPasswordClick(
            password: String,
            actionId: Int,
        )

        fun onCreateNewPasswordClick(
            password: String,
            actionId: Int,
        )

        // Fired after the user dismisses the disconnect or Bluetooth-off dialog. Dialog state is
        // removed before this call.
        fun onNavigateAfterDisconnectFromDevice()

        fun onBtnBackCLick()
    }
}
