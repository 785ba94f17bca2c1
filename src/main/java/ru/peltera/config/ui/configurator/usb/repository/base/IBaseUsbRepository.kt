/*
 * Declares how a caller sends password and network-address commands to a sensor through a
 * connection of type T. The repository also keeps the sensor's current network address and whether
 * a password is installed. Each send method takes the target address and an optional callback. All
 * of them except sendCommandWithPassword accept a null connection.
 */
package ru.peltera.config.ui.configurator.usb.repository.base

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

interface IBaseUsbRepository<T> {

    fun getSensorCurrentNetworkAddress(): Int
    fun setCurrentNetworkAddress(networkAddress: Int)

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
     * Unlike the other send methods, action has no default here, so every caller must pass it
     * explicitly, even if only as null.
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
     * A null password sends the command as it is; otherwise the password goes first.
     */
    fun sendCommandWithPassword(
        sensorService: T,
        networkAddress: Int,
        password: String?,
        command: BaseUsbCommand
    )

}
