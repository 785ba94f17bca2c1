/*
 * Contract between this screen's view and its presenter. The view forwards user actions through
 * PresenterCallback, and the presenter pushes results back through the update and show methods.
 * After a full data response the whole Td600UsbAdditionalScreenModel is passed at once, while
 * other responses update only full, empty, one flag or the password.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.view

import androidx.annotation.StringRes
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td_600.additional.screen_content.Td600UsbAdditionalScreenModel

interface Td600UsbAdditionalView :
    IBaseSensorServiceView<Td600UsbAdditionalScreenModel> {

    interface PresenterCallback : IBaseMvpViewCallback{

        fun onTransmitAngleCheckedChange(isChecked: Boolean)
        fun onThermalCompensationChange(isChecked: Boolean)

        fun onBtnClickInstallZeroAngle()

        fun onOffThermalCompensationCheckedChange(isThermalCompensationEnabled: Boolean)

        fun onInputChangeFull(full: Long?)
        fun onInputChangeEmpty(empty: Long?)

        /**
         * Takes both values together, the same nullable pair that validateFullAndEmpty checks.
         */
        fun onBtnChangeFullAndEmptyClick(full: Long?, empty: Long?)

        fun onBtnInstallPasswordClick(password: String)
        fun onBtnDeletePasswordClick(password: String)
        fun onBtnEnterPasswordClick(password: String)

        fun onClickBtnNavBack()

        fun onConfirmActionClick(actionId: Int)


    }


    fun updateAfterAllDataResponse(screenContent: Td600UsbAdditionalScreenModel)
    fun updateAfterChangeFullResponse(full: SensorParamCheckedContainer<Long?>)
    fun updateAfterChangeEmptyResponse(empty: SensorParamCheckedContainer<Long?>)
    fun updateOffThermalCompensationState(isThermalCompensationEnabled: Boolean)
    fun updateTransmitAngleState(state: Boolean)
    /**
     * The message is nullable, so a dialog can be requested without a string resource.
     */
    fun showDialogConfirmAction(tag: String, @StringRes message: Int?, actionId: Int)
    fun updatePasswordValue(password: String?)
    fun updateByPasswordState(state: PasswordManager.PasswordState)
    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()

}
