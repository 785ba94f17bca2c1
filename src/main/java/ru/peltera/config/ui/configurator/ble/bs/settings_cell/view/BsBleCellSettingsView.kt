/*
 * Declares the contract between the cell settings view and its presenter. The presenter drives the
 * view through the outer methods, while clicks and dialog results flow back through
 * PresenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.view

import ru.peltera.config.model.response_ble.bs.BsBleCell
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.screen_content.BsBleCellSettingsScreenContent

interface BsBleCellSettingsView : IBaseSensorServiceView<BsBleCellSettingsScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBtnNavBack()
        fun onClickBtnEnterEncryptionPassword()

        fun onDialogEnterEncryptionPasswordClick(password: String)
        fun onDialogEnterMacAddressForAttachSensor(emptyCellNumber: Int, macAddress: String)

        /**
         * The actionId given to showDialogCreatePassword or showDialogEnterPassword comes back
         * here with the password, so the presenter can tell which pending action the password is
         * for.
         */
        fun onDialogCreateNewPasswordClick(password: String, actionId: Int)

        fun onClickBtnSettingRs232Params()
        fun onClickBtnSettingRs485Params()

        fun onDialogEnterPasswordClick(password: String, actionId: Int)
    }

    fun setCommunicatingProgressState(state: Boolean)
    fun setBtnSettingRs232ParamsVisibilityState(isSupportCellSettings232: Boolean)

    /**
     * Takes a nullable cell, matching the screen content's cell before it is first set.
     */
    fun updateByCell(cell: BsBleCell?)

    fun showDialogEnterEncryptionPassword(tag: String)
    /**
     * errorStringResources is nullable, so the dialog can be shown without an error string.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
}
