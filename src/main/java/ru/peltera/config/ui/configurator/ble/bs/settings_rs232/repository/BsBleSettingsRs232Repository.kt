/*
 * Describes the data source for the RS-232 settings screen: a stored flag saying whether a sensor
 * password is installed, plus four commands sent through a Bluetooth LE service, each with an
 * optional callback.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface BsBleSettingsRs232Repository {
    fun getSensorPasswordInstallState(): Boolean

    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password:String, action:(() -> Unit)? = null)
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, action:(() -> Unit)? = null)
    fun sendCmdGetRs232Config(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int, action:(() -> Unit)? = null)
    fun sendCmdChangeRs232CellFunction(bluetoothService: BleServiceOnCallback?, password: String, cellNumber: Int, cellFunction: Int, action:(() -> Unit)? = null)
}
