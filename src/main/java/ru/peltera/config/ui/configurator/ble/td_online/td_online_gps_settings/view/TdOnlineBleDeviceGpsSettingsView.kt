/*
 * Defines the contract between the GPS settings screen and its presenter. The nested
 * PresenterCallback carries user actions to the presenter: form submits as raw strings, menu and
 * spinner selections, switch toggles, and back and after-disconnect navigation. The outer methods
 * let the presenter push progress, dialogs, card visibility, filtration and switch states back to
 * the view. Each card is shown from the shared screen content object.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.screen_content.TdOnlineBleDeviceGpsSettingsScreenContent

interface TdOnlineBleDeviceGpsSettingsView: IBaseSensorServiceView<TdOnlineBleDeviceGpsSettingsScreenContent> {
    interface PresenterCallback : IBaseMvpViewCallback {
        /**
         * Passes values unparsed, in the same order as the parameters of isValidSettingsUpMsg in
         * the screen content.
         */
        fun onInstallSettingUpMsgClick(periodInterval:String,minPeriodInterval:String,factorInterval:String,thresholdAngleForMessage:String,thresholdSpeedForMessage:String)
        fun onInstallSettingsGsmClick(accessPoint:String,userName:String,gsmServerPassword:String,gsmPinCode:String,serverSyncTime:String)
        fun onInstallSettingsServerClick(serverAddress:String,port:String,serverPassword:String,idDevice:String)

        fun onModeSpinnedItemSelected(position: Int, mode: Int)
        fun onMenuSettingUpMsgClick()
        fun onMenuSettingsGsmClick()
        fun onMenuSettingsServerClick()

        /**
         * The action id selects the back action to perform.
         */
        fun onBtnBackClick(actionId: Int)

        fun onNavigateAfterDisconnectFromDevice()
        fun onSwitchRoamingCheckedChange(isChecked: Boolean)
        fun onSwitchAllowCombiningCheckedChange(isChecked: Boolean)
    }

    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()
    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)
    fun showSettingsServerCard(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent)
    fun showSettingsGsmCard(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent)
    fun showSettingUpMsgCard(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent)
    fun updateDeviceParamsAfterResponse(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent)
    fun hideSettingsPanel(screenContent: TdOnlineBleDeviceGpsSettingsScreenContent)
    fun setFiltrationCheckState( state:Boolean, visibility: Boolean)
    /**
     * Takes an Int like the screen content's isRoaming, while the matching switch callback reports
     * a Boolean.
     */
    fun updateRoamingState(state:Int)
    fun updateAllowCombiningState(state:Int)
}
