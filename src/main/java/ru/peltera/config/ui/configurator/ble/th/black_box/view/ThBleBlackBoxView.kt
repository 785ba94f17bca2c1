/*
 * Defines the contract between the black box presenter and its view. The view shows picker values,
 * progress, password, confirmation, disconnect and end-of-download dialogs, each addressed by a
 * tag string that hideDialog also takes. PresenterCallback carries button clicks, picker changes
 * and dialog results back the other way.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.th.black_box.screen_content.ThBleBlackBoxScreenContent

interface ThBleBlackBoxView: IBaseSensorServiceView<ThBleBlackBoxScreenContent> {

    fun updatePickersValue(days: Int, hours: Int)

    fun setBtnDiagramVisibility(state: Boolean)

    fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int, progressPercent: Int)

    fun showDialogBlackBoxProgress(tag: String)

    fun updateBtnEnabledByConnectedState(state: Boolean)

    /**
     * The actionId given here has a matching parameter in the callback's onCreateNewPasswordClick
     * and onEnterPasswordClick.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogConfirmClearBlackBox(tag: String, password: String?)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogBlackBoxEnd(
            tag: String,
            progressPercent: Int,
            errorMessage: Int?
    )

    fun hideDialog(tag: String)

    /** Return the black box progress dialog views to default state */
    fun resetDialogBlackBoxProgress()

    /**
     * Extends the base callback with the black box screen's user actions, which the view raises.
     */
    interface PresenterCallback: IBaseMvpViewCallback {

        fun onNeededNavigateToDiagram()

        fun onBtnGetAllBlackBoxClick()

        fun onBtnGetBlackBoxClick(days: Int, hours: Int)

        fun onBtnClearBlackBoxClick()

        fun onBtnStopBlackBoxClick()

        fun onBtnBackClick()

        fun onChangePickerDay(days: Int)

        fun onChangePickerHour(hours: Int)

        fun onSendCmdClearBlackBox(password: String?)

        fun onCreateNewPasswordClick(password: String, actionId: Int)

        fun onEnterPasswordClick(password: String, actionId: Int)
    }
}
