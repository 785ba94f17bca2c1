/*
 * Declares the contract between a TD-600 master-mode screen and its presenter. The view side takes
 * commands to set the master-mode switch, open the password and child-sensor address dialogs, and
 * show or hide a communication progress indicator. The nested PresenterCallback carries user
 * actions back the other way: writing parameters, toggling master mode, submitting passwords,
 * changing or enabling child-sensor cells, and going back.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.view

import ru.peltera.config.model.arguments.DialogArgsTd600EnterChildSensorAddress
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td_600.master.screen_content.Td600UsbMasterScreenModel

interface Td600UsbMasterView : IBaseSensorServiceView<Td600UsbMasterScreenModel> {

    fun setModeMasterState(state: Boolean)


    /**
     * errorStringResources is a nullable Int string resource id.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?)

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?)
    /**
     * Both child-sensor dialogs take the same argument type,
     * DialogArgsTd600EnterChildSensorAddress.
     */
    fun showDialogChangeChildSensorAddress(tag: String, dialogArgs: DialogArgsTd600EnterChildSensorAddress)
    fun showDialogEnableChildSensorAddress(tag: String, dialogArgs: DialogArgsTd600EnterChildSensorAddress)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnWriteParamsInDevice()
        fun onSwitchCheckedChangeModeMaster(state: Boolean)
        fun onClickEnterPassword(password: String)
        fun onClickCreateNewPassword(password: String)
        // sensorPassword is nullable. The cell is named by its number, and newNetworkAddress is
        // passed as an Int.
        fun onChangeChildSensorAddress(sensorPassword: String?, childSensorCellNumber: Int, newNetworkAddress: Int)
        fun onEnableChildSensorCell(sensorPassword: String?, childSensorCellNumber: Int, newNetworkAddress: Int)
        fun resetChildSensorCellSwitchToOriginalState(childSensorCellNumber: Int)
        // The frequency arrives as raw, nullable field text, so turning it into a number is left
        // to the receiver.
        fun onTextChangeRs232FrequencyOfIssue(frequency: String?)
        fun onClickBtnBack()
    }

}
