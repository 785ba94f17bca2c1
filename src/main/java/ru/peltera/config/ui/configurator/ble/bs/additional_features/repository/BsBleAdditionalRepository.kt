/*
 * Defines this screen's data operations: reading whether a sensor password is installed, and
 * queuing password, DFU and test-mode commands on a Bluetooth service that may be null. Each
 * command can run an optional action first.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface BsBleAdditionalRepository {

    fun getBleSensorPasswordInstallState(): Boolean

    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)? = null)
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)? = null)
    fun sendCmdDeletePassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)? = null)
    /**
     * Unlike the three password commands, the password here may be null.
     */
    fun sendCmdEnterIntoDfuMode(bluetoothService: BleServiceOnCallback?, password: String?, action: (() -> Unit)? = null)
    fun sendCmdEnterIntoTestMode(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

}
