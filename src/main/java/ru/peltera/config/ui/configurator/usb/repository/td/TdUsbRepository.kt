/*
 * Declares the operations a screen can run on a sensor over a USB connection of type T: reading
 * serial number, firmware and data, writing empty and full values, thermal compensation, a hex
 * value, calibration and the network address. Every send method takes a nullable connection, the
 * target network address and an optional callback, and each write also takes a password.
 */
package ru.peltera.config.ui.configurator.usb.repository.td

import ru.peltera.config.ui.configurator.usb.repository.base.IBaseUsbRepository

interface TdUsbRepository<T> : IBaseUsbRepository<T> {
    fun addFuelLevelForCalculatingStableState(sensorService: T?, fuelLevel: Int?)
    fun sendCmdGetSerialNumberAndFw(sensorService: T?, networkAddress: Int, action: (() -> Unit)? = null)
    fun sendCmdGetAllData(sensorService: T?, networkAddress: Int, action: (() -> Unit)? = null)
    fun sendCmdGetOnlineData(sensorService: T?, networkAddress: Int, action: (() -> Unit)? = null)
    fun sendCmdNewEmptyValue(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        emptyValue: Long,
        action: (() -> Unit)? = null
    )

    fun sendCmdNewFullValue(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        fullValue: Long,
        action: (() -> Unit)? = null
    )

    /**
     * The mode, the binary smoothing string and the off-checkbox state travel together in one
     * command, so all three must be supplied even when only one changes.
     */
    fun sendCmdSetThermalCompensation(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        mode: Int,
        typeSmoothingBinary: String,
        offThermalCompensationCheckedState: Boolean,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetWmValue(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        wmValueHex16: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdCalibrateEmpty(sensorService: T?, networkAddress: Int, password: String?, action: (() -> Unit)? = null)
    fun sendCmdCalibrateFull(sensorService: T?, networkAddress: Int, password: String?, action: (() -> Unit)? = null)
    /**
     * networkAddress is the address the sensor answers on now, and newNetworkAddress is the one to
     * assign.
     */
    fun sendCmdSetNetworkAddress(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        newNetworkAddress: Int,
        action: (() -> Unit)? = null
    )
}
