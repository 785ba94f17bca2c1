/*
 * Defines the contract between a settings screen and its presenter. The presenter pushes state
 * into the view through the outer methods, and the view reports user actions back through the
 * nested PresenterCallback. The screen content type is the type argument of the base
 * sensor-service view, and three update methods receive that content as a whole.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td.settings.screen_content.TdUsbSettingsScreenContentMvp

interface TdUsbSettingsView: IBaseSensorServiceView<TdUsbSettingsScreenContentMvp> {

    /**
     * Each setCheckState method takes a checked state and a visibility flag in one call, so the
     * two are set together.
     */
    fun setCheckStateNetworkAddress(state: Boolean, visibility: Boolean)
    fun setCheckStateMode(state: Boolean, visibility: Boolean)
    fun setCheckStateMaxLevel(state: Boolean, visibility: Boolean)
    fun setCheckStateFiltrationType(state: Boolean, visibility: Boolean)
    fun setCheckStateFiltrationValue(state: Boolean, visibility: Boolean)
    fun updateAfterAllDataResponse(screenContent: TdUsbSettingsScreenContentMvp)
    /**
     * Both values are typed as non-null Number here, while setEmptyValue, setFullValue and
     * setCntValue below accept null.
     */
    fun updateAfterAutoCalibrateResponse(empty: Number, full: Number)
    fun updateAfterEmptyFullCntResponse(screenContent: TdUsbSettingsScreenContentMvp)
    fun setAutoCalibrateState(state: Boolean)
    fun updateAfterGetNetworkAddressResponse(networkAddress: SensorParamCheckedContainer<Int?>)
    fun updateAfterNewWmValueResponse(screenContent: TdUsbSettingsScreenContentMvp)
    fun setEmptyValue(empty: Number?)
    fun setFullValue(full: Number?)
    fun setCntValue(cnt: Number?)
    fun installSpinnerFiltrationValue(currentFiltrationType: Int?, currentFiltrationValue: Int?)

    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()

    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)

    /**
     * Each dialog method takes an actionId, and onClickEnterPassword, onClickCreateNewPassword and
     * onClickConfirmAction also take an actionId.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int)

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onClickBtnInstallEmpty()
        fun onClickBtnInstallFull()
        fun onClickBtnAutoCalibrate()
        fun onCheckedChangeSwitchAutoCalibrate(isChecked: Boolean)
        // Each spinner callback passes the selected position together with a separate value.
        fun onSelectedModeSpinnerItem(position: Int, mode: Int)
        fun onSelectedMaxLevelSpinnerItem(position: Int, maxLevel: Int)
        fun onSelectedFiltrationTypeSpinnerItem(position: Int, filtrationType: Int)
        fun onSelectedFiltrationSpinnerItem(position: Int, filtration: Int)
        fun onClickWriteParamsInDevice()
        // Receives the raw nullable text rather than a parsed number.
        fun onTextChangeNetworkAddress(networkAddress: CharSequence?)
        fun onClickBtnBack()
        fun onClickEnterPassword(password: String, actionId: Int)
        fun onClickCreateNewPassword(password: String, actionId: Int)
        fun onClickConfirmAction(actionId: Int)
    }
}
