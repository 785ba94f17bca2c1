/*
 * Declares the contract between a sensor settings screen and its presenter for a USB device. The
 * outer interface is what the presenter calls: it toggles progress, pushes a whole screen model
 * after each kind of response, and sets single values, check states and dialogs. The nested
 * PresenterCallback carries user actions the other way. Dialog methods and the three dialog
 * handlers share an actionId parameter, so a shown dialog can be paired with the answer that comes
 * back.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content.Td600UsbSettingsScreenModel

interface Td600UsbSettingsView : IBaseSensorServiceView<Td600UsbSettingsScreenModel> {

    /**
     * Paired calls meant to bracket a single exchange with the device.
     */
    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()

    fun updateAfterAllDataResponse(screenContent: Td600UsbSettingsScreenModel)
    fun updateAfterEmptyFullCntResponse(screenContent: Td600UsbSettingsScreenModel)
    fun updateAfterNewWmValueResponse(screenContent: Td600UsbSettingsScreenModel)
    /**
     * Unlike the other update methods, this takes only two numbers rather than a full screen
     * model.
     */
    fun updateAfterAutoCalibrateResponse(empty: Number, full: Number)
    fun updateAfterGetNetworkAddressResponse(networkAddress:SensorParamCheckedContainer<Int?>)
    fun setAutoCalibrateState(state: Boolean)
    /**
     * The error resource and stable state are nullable, so either can be omitted when there is
     * nothing to show.
     */
    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)
    fun setCntValue(cnt: Number?)
    fun setEmptyValue(empty: Number?)
    fun setFullValue(full: Number?)

    /**
     * Checked state and visibility are set separately, so a hidden row can keep its checked flag.
     */
    fun setCheckStateMode(state: Boolean, visibility: Boolean)
    fun setCheckStateFiltrationType(state: Boolean, visibility: Boolean)
    fun setCheckStateFiltrationValue(state: Boolean, visibility: Boolean)
    fun setCheckStateMaxLevel(state: Boolean, visibility: Boolean)
    fun setCheckStateNetworkAddress(state: Boolean, visibility: Boolean)
    fun setCheckStateRs232FrequencyOfIssue(state: Boolean, visibility: Boolean)

    /**
     * Both arguments are nullable, so the spinner may be set up before either value is known.
     */
    fun installSpinnerFiltrationValue(currentFiltrationType: Int?, currentFiltrationValue: Int?)

    // диалоги
    fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int)
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    /**
     * Each handler reports a user action; any work it triggers happens in the implementer.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBtnAutoCalibrate()
        fun onClickBtnInstallFull()
        fun onClickBtnInstallEmpty()
        fun onCheckedChangeSwitchAutoCalibrate(isChecked: Boolean)

        fun onSelectedModeSpinnerItem(position: Int, mode: SensorTdUsbMode)
        fun onSelectedFiltrationTypeSpinnerItem(position: Int, filtrationType: Int)
        fun onSelectedFiltrationSpinnerItem(position: Int, filtration: Int)
        fun onSelectedMaxLevelSpinnerItem(position: Int, maxLevel: Int)
        // These pass raw, possibly null text, so parsing and validation belong to the implementer.
        fun onTextChangeNetworkAddress(networkAddress: String?)
        fun onTextChangeRs232FrequencyOfIssue(frequency: String?)

        // The mode may be null when no spinner item is selected.
        fun onClickWriteParamsInDevice(currentMode: SensorTdUsbMode?)

        fun onClickBtnBack()

        fun onClickConfirmAction(actionId: Int)
        fun onClickCreateNewPassword(password:String, actionId: Int)
        fun onClickEnterPassword(password:String, actionId: Int)

    }
}
