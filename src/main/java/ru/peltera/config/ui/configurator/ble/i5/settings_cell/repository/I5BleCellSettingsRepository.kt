/*
 * Declares the operations for reading and changing one cell's settings through a BLE service, and
 * for reading whether a sensor password is installed. Each send method takes a nullable service
 * and an optional action callback.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface I5BleCellSettingsRepository {

    fun sendCmdGetCellAllData(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int, action: (() -> Unit)? = null)

    /**
     * Here and in the calibration-table variant the password is nullable, unlike the enter and
     * create password commands, which require one.
     */
    fun sendCmdUseWithRecalculate(bluetoothService: BleServiceOnCallback?, isOn: Boolean, cellNumber: Int, password: String?, action: (() -> Unit)? = null)

    fun sendCmdUseWithCalibrationTable(bluetoothService: BleServiceOnCallback?, isOn: Boolean, cellNumber: Int, password: String?, action: (() -> Unit)? = null)

    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    fun sendCmdGetCalibrationTable(bluetoothService: BleServiceOnCallback?, cellNumber: Int, action: (() -> Unit)? = null)

    fun getBleSensorPasswordInstallState(): Boolean
}
