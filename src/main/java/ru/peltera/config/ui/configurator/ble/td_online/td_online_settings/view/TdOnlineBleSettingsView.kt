/*
 * Defines the contract between a sensor settings screen and its presenter. The presenter calls the
 * view's setters to push auto-calibration, thermal compensation, filtration, empty and full values
 * and progress state into the UI. The nested PresenterCallback lists the user actions the view
 * forwards back. Confirmation dialogs take an actionId that the view hands back through
 * onConfirmActionClick, which lets the presenter tell which pending action was confirmed. Whole
 * screen content is pushed in one call after a full-data or auto-update response.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.screen_content.TdOnlineBleSettingsScreenContent

interface TdOnlineBleSettingsView : IBaseSensorServiceView<TdOnlineBleSettingsScreenContent> {

    fun setAutoCalibrateState(state: Boolean)
    fun updateOffThermalCompensationState(state: Boolean)
    /**
     * The view keeps the actionId and later passes it to onConfirmActionClick; paramStringResource
     * is nullable, so a dialog may be shown without that resource.
     */
    fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int)
    fun showDialogConfirmOffThermalCompensation(tag: String, paramStringResource: Int?, actionId: Int)
    fun setEmptyValue(empty: Int?)
    fun setFullValue(full: Int?)
    /**
     * A single call sets the error flag, its message resource and the stable state together; the
     * message and the stable state may be null.
     */
    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?)
    fun showCommunicatedProgress()
    fun hideCommunicatedProgress()
    /**
     * The check state and the visibility arrive together, so a hidden control still receives a
     * current value.
     */
    fun setFiltrationCheckState(state: Boolean, visibility: Boolean)

    fun setMaxFuelLevelCheckState(state: Boolean, visibility: Boolean)

    fun updateParamsAfterSettingsAutoUpdateResponse(screenContent: TdOnlineBleSettingsScreenContent)
    fun updateParamsAfterAllDataResponse(screenContent: TdOnlineBleSettingsScreenContent)
    fun updateAfterAutoCalibrateResponse(empty: Int, full: Int)


    interface PresenterCallback: IBaseMvpViewCallback {
        fun onBtnAutoCalibrateClick()
        fun onSwitchAutoCalibrateCheckedChange(isChecked: Boolean)
        fun onThermalCompensationChange(isChecked: Boolean)
        fun onFiltrationSpinnerItemSelected(position: Int, filtration: Int)

        fun onSwitchTemperatureCompensationCheckedChange(isChecked: Boolean)

        fun onClickBtnConversionToLitres()
        fun onConfirmActionClick(actionId: Int)

        fun onBtnInstallEmptyClick()
        fun onBtnInstallFullClick()
        fun onBtnWriteParamsInDeviceClick()
        fun onBtnBackClick()
        fun onBtnReferenceClick()

        fun onModeSpinnedItemSelected(position: Int, mode: Int)
    }
}
