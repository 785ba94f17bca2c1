/*
 * Declares the Bluetooth operations for the window-cell screen. Each request method takes a
 * nullable service connection and an optional action callback, both of which callers may leave
 * out. It also takes whatever the request needs, such as a cell number, a mode or a password. One
 * member instead reads a locally stored password flag.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface I5WindowCellRepository {
    /**
     * This is the only member that returns a value; every request method returns Unit.
     */
    fun getBleSensorPasswordInstallState(): Boolean

    fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )

    fun getWindowMode(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )

    /**
     * Has the same parameter list as getSensorLevel at the end of this interface.
     */
    fun getSensorTemperature(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        cellNumber: Int,
        action: (() -> Unit)? = null
    )

    fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        action: (() -> Unit)? = null
    )

    /**
     * password defaults to null, so callers can request a mode change without one.
     */
    fun sendCommandChangeWindowMode(
        bluetoothService: BleServiceOnCallback?,
        windowId: Int,
        cellId: Int,
        windowMode: Int,
        password: String? = null,
        action: (() -> Unit)? = null
    )

    fun sendCommandGetAllDataWithoutSwitch(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        action: (() -> Unit)? = null
    )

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

    fun getSensorLevel(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        cellNumber: Int,
        action: (() -> Unit)? = null
    )

}
