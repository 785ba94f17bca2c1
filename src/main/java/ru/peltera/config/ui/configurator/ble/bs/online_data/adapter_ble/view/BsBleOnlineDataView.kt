/*
 * Defines the contract between the BS online data screen and its presenter. The view methods draw
 * state, progress and dialogs, and PresenterCallback carries user actions back. Dialogs are
 * identified by a tag string. The password dialogs and their callbacks share an actionId
 * parameter, which pairs each answer with its action.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.screen_content.BsBleOnlineDataScreenContent

interface BsBleOnlineDataView: IBaseSensorServiceView<BsBleOnlineDataScreenContent>{

    enum class PopupMenuId { SETTINGS_RS232, ADDITIONAL_SETTINGS }

    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    fun displayFirmwareVersion(fwVersion: Int?)

    /**
     * Both methods take the current sensor count, so the view decides visibility from that number.
     */
    fun setFabVisibilityState(sensorsInListCount: Int)
    fun setFabTextVisibilityState(sensorsInListCount: Int)

    fun setCommunicatingProgressState(state: Boolean)

    fun showDialogIsPasswordInstall(tag: String, message: Int)

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogBluetoothIsDisable(tag: String)

    /**
     * The attach flow is keyed by an empty cell number. onEnterMacAddressForAttachSensor and
     * onEnterNameForAttachSensor take that number back along with the entered value.
     */
    fun showDialogAttachSensor(tag: String, emptyCellNumber: Int)

    fun showDialogDetachSensor(tag: String, cellNumber: Int)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogAttachSensorSuccess(
        tag: String,
        sensorName: String?,
        sensorMacAddress: String?
    )

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onNavigateAfterDisconnectFromDevice()

        fun onSwipeToDeleteClick(position: Int)

        fun onClickFabAttachSensor()

        fun onClickOptionsMenuItem(menuItemId: Int)

        fun onClickShowOptionsMenu()

        fun onClickNavBtnBack()

        fun onEnterPasswordClick(password: String, actionId: Int)

        fun onCreateNewPasswordClick(password: String, actionId: Int)

        fun onDialogClickDetachSensorFromCell(cellNumber: Int)

        fun onEnterMacAddressForAttachSensor(emptyCellNumber: Int, sensorMacAddress: String)

        fun onEnterNameForAttachSensor(emptyCellNumber: Int, sensorName: String)

        fun onDialogClickScanQrCode()

        fun onReaderConfiguratorClick()
    }
}
