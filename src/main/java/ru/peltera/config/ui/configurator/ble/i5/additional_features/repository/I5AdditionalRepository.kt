package ru.peltera.config.ui.configurator.ble.i5.additional_features.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Every send method takes a nullable service. When it is null, the implementation neither runs
 * action nor queues a command. The action, if given, runs before queuing.
 */
interface I5AdditionalRepository {

    /** Send command delete password, prepare UI callbacks */
    fun sendCmdDeletePassword(bluetoothService: BleServiceOnCallback?, password: String, action : (() -> Unit)? = null)

    /** Send command create password, prepare UI callbacks */
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, action : (() -> Unit)? = null)

    /** Send command enter password */
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, action : (() -> Unit)? = null)

    /** Send command enter into dfu mode */
    fun sendCmdEnterIntoDfuMode(bluetoothService: BleServiceOnCallback?, password: String?, action : (() -> Unit)? = null)

    /** Send cmd check password is install */
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action : (() -> Unit)? = null)

    /** Get password install */
    fun getBleSensorPasswordInstallState(): Boolean
}
