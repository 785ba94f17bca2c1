/*
 * Declares the operations that build sensor BLE commands and hand them to a BleServiceOnCallback,
 * plus a read of the stored password-install flag. Every send method takes a nullable service and
 * an optional callback.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface I5BleDeviceDataRepository {
    fun getBleSensorPasswordInstallState(): Boolean

    fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String, actionId: Int, action: (() -> Unit)? = null
    )

    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)? = null)

    /**
     * password is nullable for the attach and detach commands, while the create and enter password
     * methods require a non-null one.
     */
    fun sendCmdAttachSensorByName(bluetoothService: BleServiceOnCallback?, password: String?, emptyCellNumber: Int, sensorName: String, action: (() -> Unit)? = null)

    fun sendCmdAttachSensorByMacAddress(bluetoothService: BleServiceOnCallback?, password: String?, emptyCellNumber: Int, macAddress: String, action: (() -> Unit)? = null)

    fun sendCmdAttachSensorByNetworkAddress(bluetoothService: BleServiceOnCallback?, password: String?, emptyCellNumber: Int, networkAddress: String, action: (() -> Unit)? = null)

    /**
     * Unlike the other methods, action has no default here, so every caller must pass it, even if
     * only as null.
     */
    fun sendCmdDetachSensor(bluetoothService: BleServiceOnCallback?, password: String?, cellNumber: Int, action: (() -> Unit)?)

    fun sendBleCmdBSGetLlsConfig(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)? = null)
}
