/*
 * Declares the calls a base-station cell settings screen uses to read a stored flag and to queue
 * Bluetooth LE commands. These cover passwords, reading one cell's data, attaching or detaching a
 * sensor, LLS settings and a cell's encryption password. Every command method takes a nullable
 * BleServiceOnCallback and an optional action callback.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface BsBleCellSettingsRepository {

    /**
     * Returns a stored boolean rather than sending anything, so it can be read without a Bluetooth
     * service.
     */
    fun getSensorPasswordInstallState(): Boolean

    fun sendCmdEnterPassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)? = null
    )

    fun sendCmdCreatePassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)? = null
    )

    /**
     * The action parameter defaults to null only on the first three command methods, so callers of
     * the rest must pass it explicitly.
     */
    fun sendCmdGetCellAllData(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        cellNumber: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdAttachSensorByName(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        cellNumber: Int,
        sensorName: String,
        action: (() -> Unit)?
    )

    fun sendCmdAttachSensorByMacAddress(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        cellNumber: Int,
        macAddress: String,
        action: (() -> Unit)?
    )

    fun sendCmdDetachSensor(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        cellNumber: Int,
        action: (() -> Unit)?
    )

    fun sendCmdGetLlsConfig(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    )

    /**
     * llsCellNumbers carries several cell numbers in a single command instead of one call per
     * cell.
     */
    fun sendCmdDisableLLSParamList(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        llsCellNumbers: Array<Int>,
        action: (() -> Unit)?
    )

    fun sendCmdEnterEncryptionPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        encryptionPassword: String,
        sensorCellNumber: Int,
        action: (() -> Unit)?
    )
}
