/*
 * Declares the commands for a device reached through a connection of type T, on top of those
 * inherited from IBaseUsbRepository. Each method takes a connection that may be null and an
 * optional callback. In BaUsbRepositoryImpl, a null connection sends nothing and skips the
 * callback.
 */
package ru.peltera.config.ui.configurator.usb.repository.advert_base

import ru.peltera.config.ui.configurator.usb.repository.base.IBaseUsbRepository

/**
 * T is the connection type, and BaUsbRepositoryImpl binds it to IUsbServiceConnection.
 */
interface BaUsbRepository<T> : IBaseUsbRepository<T> {

    fun sendCmdEnterIntoDfuMode(sensorService: T?, networkAddress: Int, action: (() -> Unit)? = null)
    fun sendCmdGetFw(sensorService: T?, networkAddress: Int, action: (() -> Unit)? = null)
    fun sendCmdGetOnlineData(sensorService: T?, action: (() -> Unit)? = null)

    /**
     * The binary mask string is passed on as given; BaUsbRepositoryImpl combines it with the cell
     * number to build the mask it actually sends.
     */
    fun sendCmdEnableAdditionalNetworkAddress( sensorService: T?,
        masterDeviceNetworkAddress: Int, masterDeviceNetworkMaskBinary: String, cellNumber: Int, action: (() -> Unit)? )
    fun sendCmdDisableAdditionalNetworkAddress( sensorService: T?,
        masterDeviceNetworkAddress: Int, masterDeviceNetworkMaskBinary: String, cellNumber: Int, action: (() -> Unit)? )
    fun sendCmdChangeCellNetworkAddress( sensorService: T?,
        oldNetworkAddress: Int, newNetworkAddress: Int, action: (() -> Unit)? )
    fun sendCmdAttachSensorToCell( sensorService: T?,
        masterDeviceNetworkMaskBinary: String, masterDeviceNetworkAddress: Int,
        sensorName: String, cellNumber: Int, cellNetworkAddress: Int, action: (() -> Unit)? )
    fun sendCmdDetachSensorFromCell( sensorService: T?,
        masterDeviceNetworkMaskBinary: String, masterDeviceNetworkAddress: Int,
        cellNumber: Int, cellNetworkAddress: Int, action: (() -> Unit)? )
    fun sendCmdEnterEncryptionPassword( sensorService: T?,
        cellNetworkAddress: Int, cellEncryptionPassword: Int, action: (() -> Unit)? )
}
