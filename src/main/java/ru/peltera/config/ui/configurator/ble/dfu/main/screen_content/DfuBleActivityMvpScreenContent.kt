/*
 * Holds the firmware update screen's state: the chosen firmware archive, the found Bluetooth
 * device, the search flag and the update progress. Each property is written only through its
 * setter method. The derived checks read these fields to decide whether an update can start, so
 * both file data and device data must be set before starting is allowed.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main.screen_content

import android.net.Uri

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class DfuBleActivityMvpScreenContent : BaseMvpScreenContent() {

    var zipFileName: String? = null
        private set
    var zipFileSize: Int? = null
        private set
    var zipFilePath: String? = null
        private set
    var zipFileUri : Uri? = null
        private set
    var deviceName: String? = null
        private set
    var deviceMacAddress: String? = null
        private set
    var bleSearchState = false
        private set
    var firmwareUpdateProgressState = false
        private set
    var firmwareUpdateProgressTextResource: Int? = null
        private set
    var firmwareUpdateProgressPercent: Int? = null
        private set

    /**
     * True only when the name is non-blank and the size is known. The path and URI are not
     * checked, so a file with a null path still counts as selected.
     */
    val isZipFileSelected: Boolean
        get() = zipFileName.isNullOrBlank().not() && zipFileSize != null

    /**
     * Both name and MAC address must be non-blank; for example, a device with a name but an empty
     * address is not treated as found.
     */
    val isBleDeviceFound: Boolean
        get() = deviceName.isNullOrBlank().not() && deviceMacAddress.isNullOrBlank().not()

    fun isCanStartFirmwareUpdate(): Boolean = isZipFileSelected && isBleDeviceFound

    fun setFirmwareFileData(fileName: String?, fileSize: Int?, filePath: String?) {
        zipFileName = fileName
        zipFileSize = fileSize
        zipFilePath = filePath
    }

    fun setFirmwareFileUri(firmwareFileUri: Uri?) {
        zipFileUri = firmwareFileUri
    }

    fun setBleDeviceData(deviceName: String?, macAddress: String?) {
        this.deviceName = deviceName
        this.deviceMacAddress = macAddress
    }

    fun setBleSearchState(state: Boolean) {
        bleSearchState = state
    }

    fun setFirmwareUpdateProgressState(state: Boolean) {
        firmwareUpdateProgressState = state
    }

    /**
     * The text resource and the percent are replaced together in one call, and passing nulls
     * clears both.
     */
    fun setFirmwareUpdateProgress(progressTextRes: Int?, progressPercent: Int?) {
        firmwareUpdateProgressTextResource = progressTextRes
        firmwareUpdateProgressPercent = progressPercent
    }
}
