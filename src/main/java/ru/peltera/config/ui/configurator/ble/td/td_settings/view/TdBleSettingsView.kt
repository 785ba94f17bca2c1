/*
 * Defines the settings screen's view contract: the presenter drives the screen through the outer
 * methods, which cover password and confirmation dialogs, progress, calibration values, check
 * states and the options menu, while the nested PresenterCallback carries button, switch, spinner,
 * menu and dialog events back to the presenter. The dialog methods take an actionId that reappears
 * in onEnterPasswordClick, onCreateNewPasswordClick and onConfirmActionClick, so the presenter can
 * tell which pending action a dialog answer belongs to.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.view

import kotlin.Pair

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_settings.screen_content.TdBleSettingsScreenContent

interface TdBleSettingsView : IBaseSensorServiceView<TdBleSettingsScreenContent> {

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int)

    fun showCommunicatedProgress()
    fun hideCommunicatedProgress()

    /**
     * Only haveError is required; errorStringRes and stableState default to null, so a caller can
     * report just the error flag.
     */
    fun setStableStateWithError(
        haveError: Boolean,
        errorStringRes: Int? = null,
        stableState: Boolean? = null
    )

    fun updateAfterAutoCalibrateResponse(empty: Int, full: Int)

    fun updateParamsAfterSettingsAutoUpdateResponse(screenContent: TdBleSettingsScreenContent)

    fun updateParamsAfterAllDataResponse(screenContent: TdBleSettingsScreenContent)

    fun setAutoCalibrateState(state: Boolean)

    fun setFullValue(full: Int?)

    fun setEmptyValue(empty: Int?)

    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    /**
     * Each check-state setter takes the checked state and the visibility separately, so a control
     * can be hidden while its state is still set.
     */
    fun setMaxFuelLevelCheckState(state: Boolean, visibility: Boolean)

    fun setStatusCorrectionCheckState(state: Boolean, visibility: Boolean)

    fun setFiltrationCheckState(state: Boolean, visibility: Boolean)


    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnAutoCalibrateClick()
        fun onBtnReferenceClick()
        fun onBtnInstallEmptyClick()
        fun onBtnInstallFullClick()
        fun onBtnBackClick()
        fun onBtnWriteParamsInDeviceClick()
        fun onBtnSaveChangesInModuleTdQClick(macAddressModule: String, passwordModule: String)

        fun onSwitchAutoCalibrateCheckedChange(isChecked: Boolean)
        fun onModeSpinnedItemSelected(position: Int, mode: Int)
        fun onFiltrationSpinnerItemSelected(position: Int, filtration: Int)
        fun onModeCorrectionItemSelected(position: Int, mode: Int)

        fun onShowOptionMenuClick()
        fun onOptionsMenuReferenceClick()
        fun onOptionsMenuInstallCardClick()

        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onConfirmActionClick(actionId: Int)

    }
}
