/*
 * Declares the firmware update screen's display operations and the callbacks it sends back for
 * user actions, dialog choices and file loading results. The view renders a
 * DfuBleActivityMvpScreenContent, and its setters mirror that class's fields: file data, device
 * data with search state, progress and update state.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.ble.dfu.main.screen_content.DfuBleActivityMvpScreenContent

interface DfuBleActivityView : IBaseMvpScreenContentView<DfuBleActivityMvpScreenContent>{

    /**
     * Events from the screen to its handler: button clicks, dialog responses, the scan trigger and
     * the outcome of loading the firmware file.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBtnNavBack()
        fun onClickBtnStartFirmwareUpdate()
        fun onClickBtnCancelFirmwareUpdate()
        fun onClickBtnChooseZipFile()
        fun onDialogNeededFinishDfuActivity()
        fun onDialogClickRequestLocationPermission()
        fun onDialogClickOpenAppSettings()
        fun startDeviceScan()
        /**
         * The size arrives here as a non-null Int, while the view's setFirmwareFileData accepts a
         * nullable size.
         */
        fun onLoaderFinishedFirmwareFile(firmwareFileName: String?, firmwareFileSize: Int, firmwareFilePath: String?)
        fun onLoaderErrorFirmwareFile()
    }

    fun setBtnStartFirmwareUpdateEnabled(state: Boolean)
    fun showDfuCompletedDialog(tag: String)

    fun showDfuAnyError(tag: String, errorMessage: String)
    fun showNoPermissionDialog(tag: String)
    fun showLocationPermissionExplanationDialog(tag: String)
    fun setFirmwareUpdateIndicate(progressTextResource: Int?, progressPercent: Int?)
    fun setFirmwareFileData(firmwareFileName: String?, firmwareFileSize: Int?)
    fun setFirmwareUpdateState(state: Boolean)
    /**
     * Device data and the search flag are passed together, so one call updates the whole device
     * area.
     */
    fun setBleDeviceData(deviceName: String?, macAddress: String?, bleSearchState: Boolean)
    fun enabledBtn()
}
