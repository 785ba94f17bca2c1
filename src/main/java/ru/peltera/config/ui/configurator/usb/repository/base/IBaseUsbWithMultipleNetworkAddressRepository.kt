/*
 * Declares the same password and address command contract as IBaseUsbRepository, but for a device
 * that holds a list of network addresses plus a main one instead of a single current address. It
 * does not extend that interface, so a type implementing both must satisfy each one separately.
 */
package ru.peltera.config.ui.configurator.usb.repository.base

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

interface IBaseUsbWithMultipleNetworkAddressRepository<T>  {

    fun getNetworkAddressList(): List<Int>
    fun setNetworkAddressList(networkAddress: List<Int>)
    fun getNetworkAddressMain(): Int

    val sensorPasswordInstallState: Boolean

    fun sendCmdGetNetworkAddress(
        sensorService: T?,
        action: (() -> Unit)? = null
    )

    fun sendCmdCheckPasswordInstall(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdEnterPassword(
        sensorService: T?,
        networkAddress: Int,
        password: String,
        action: (() -> Unit)? = null
    )

    /**
     * action has no default here, so callers must pass it explicitly, even as null.
     */
    fun sendCmdEnterPasswordForNextCommand(
        sensorService: T?,
        networkAddress: Int,
        password: String,
        nextCommand: IUsbCommand,
        action: (() -> Unit)?
    )

    fun sendCmdCreateNewPassword(
        sensorService: T?,
        networkAddress: Int,
        password: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdDeletePassword(
        sensorService: T?,
        networkAddress: Int,
        currentPassword: String,
        action: (() -> Unit)? = null
    )

    /**
     * This is the only method in this interface that requires a non-null connection.
     */
    fun sendCommandWithPassword(
        sensorService: T,
        networkAddress: Int,
        password: String?,
        command: BaseUsbCommand
    )



}
