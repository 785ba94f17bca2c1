/*
 * Declares the contract between a logger screen and its presenter. The view side shows dialogs for
 * download progress, results, file errors, password creation or entry, clear confirmation and
 * disconnection, and updates pickers and buttons. The nested PresenterCallback carries the user's
 * button, picker and password actions back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.logger.main.screen_content.TdBleBlackBoxScreenContent

interface TdOnlineBleLoggerView : IBaseSensorServiceView<TdBleBlackBoxScreenContent> {

    /**
     * Progress arrives in two forms at once, the current package out of the total and a ready
     * percent, so the view does not derive one from the other.
     */
    fun updateDialogBlackBoxProgress(currentPackage: Int, countOfPackages: Int, progressPercent: Int)

    fun showDialogBlackBoxProgress(tag: String)

    fun showDialogFileRecordingError(tag: String, errorMessage: Int)

    fun showDialogFileRecordingSuccess(tag: String, fileName: String)

    fun showDialogBlackBoxEnd(tag: String, progressPercent: Int, errorMessage: Int?)

    fun resetDialogBlackBoxProgress()

    fun setBtnDiagramVisibility(state: Boolean)

    fun hideDialog(tag: String)

    fun updatePickersValue(days: Int, hours: Int)

    /**
     * The same actionId comes back through onCreateNewPasswordClick or onEnterPasswordClick,
     * letting a caller match the entered password to the request.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    /**
     * The password given here has the same type as the one onSendCmdClearBlackBox takes.
     */
    fun showDialogConfirmClearBlackBox(tag: String, password: String)

    fun updateBtnEnabledByConnectedState(state: Boolean)

    fun showDialogDeviceIsDisconnect(tag: String)

    interface PresenterCallback: IBaseMvpViewCallback {

        fun onBtnGetBlackBoxClick(days: Int, hours: Int)

        fun onBtnGetAllBlackBoxClick()

        fun onNeededNavigateToDiagram()

        fun onBtnBackClick()

        fun onEnterPasswordClick(password: String, actionId: Int)

        fun onCreateNewPasswordClick(password: String, actionId: Int)

        fun onBtnStopBlackBoxClick()

        fun onChangePickerDay(days: Int)

        fun onChangePickerHour(hours: Int)

        fun onBtnClearBlackBoxClick()

        fun onSendCmdClearBlackBox(password: String)
    }
}
