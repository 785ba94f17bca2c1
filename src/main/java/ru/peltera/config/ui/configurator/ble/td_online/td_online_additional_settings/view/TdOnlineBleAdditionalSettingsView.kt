/*
 * Defines the contract between the additional-settings screen and its presenter. The view takes
 * the whole screen content after a full data read, switches a progress indicator, and shows
 * Bluetooth-off and disconnect dialogs. It also gets a separate update after each calibration.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.screen_content.TdOnlineBleAdditionalSettingsScreenContent

interface TdOnlineBleAdditionalSettingsView : IBaseSensorServiceView<TdOnlineBleAdditionalSettingsScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnBack()
        fun onNavigateAfterDisconnectFromDevice()
        fun onClickBtnConversionToLitres()

        fun onBtnInstallHorizontalCalibrate()
        fun onEngineOnCalibrate()
        fun onEngineOffCalibrate()
    }

    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)

    fun updateAfterAllDataResponse(screenContent: TdOnlineBleAdditionalSettingsScreenContent)
    fun hideCommunicatedProgress()
    fun showCommunicatedProgress()

    /**
     * Each calibration result arrives through its own call, without a full content refresh, and
     * the value may be null.
     */
    fun updateAfterHorizontalCalibrate(angle: Int?)
    fun updateEngineOnCalibrate(engineOn: Int?)
    fun updateEngineOffCalibrate(engineOff: Int?)
}
