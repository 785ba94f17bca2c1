/*
 * Holds the state and commands shared by device repositories that communicate over
 * IUsbServiceConnection. The current network address is kept in memory and must be set before it
 * is read, while the password-install flag is read from SharedPrefRepository on every access.
 * Password handling wraps another command in UsbCmdEnterPasswordForNextCommand, so the password
 * and the protected command go out in a single sendCommand call.
 */
package ru.peltera.config.ui.configurator.usb.repository.base

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.command_usb.UsbCmdCheckPasswordInstall
import ru.peltera.config.model.command_usb.UsbCmdCreatePassword
import ru.peltera.config.model.command_usb.UsbCmdDeletePassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPassword
import ru.peltera.config.model.command_usb.UsbCmdEnterPasswordForNextCommand
import ru.peltera.config.model.command_usb.UsbCmdGetNetworkAddress
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

abstract class BaseUsbRepository(
    private val sharedPrefRepository: SharedPrefRepository,
) : IBaseUsbRepository<IUsbServiceConnection> {

    /**
     * This is a getter with no backing field, so each read returns the current stored preference
     * value.
     */
    override val sensorPasswordInstallState: Boolean get() = sharedPrefRepository.sensorPasswordInstall

    /**
     * Starts as null and stays null until setCurrentNetworkAddress is called; nothing in this
     * class resets it.
     */
    private var _networkAddress: Int? = null
    /**
     * Throws IllegalStateException through error() when no address has been set, for example when
     * called before setCurrentNetworkAddress.
     */
    override fun getSensorCurrentNetworkAddress(): Int =
            _networkAddress ?: error("Sensor networkAddress must NOT be NULL")
    override fun setCurrentNetworkAddress(networkAddress: Int) { _networkAddress = networkAddress }

    /**
     * With a null password the command is sent unchanged; otherwise it is wrapped, and the cast
     * throws ClassCastException for a BaseUsbCommand that does not also implement IUsbCommand.
     * Unlike the other senders, this one requires a non-null connection.
     */
    override fun sendCommandWithPassword(sensorService: IUsbServiceConnection, networkAddress: Int, password: String?, command: BaseUsbCommand) =
            sensorService.sendCommand(if (password == null) command else UsbCmdEnterPasswordForNextCommand(networkAddress, password, (command as IUsbCommand)))

    override fun sendCmdGetNetworkAddress(
        sensorService: IUsbServiceConnection?, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbCmdGetNetworkAddress())
        } ?: return
    }

    override fun sendCmdCheckPasswordInstall(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbCmdCheckPasswordInstall(networkAddress))
        } ?: return
    }

    override fun sendCmdEnterPassword(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int, password: String, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbCmdEnterPassword(networkAddress, password))
        } ?: return
    }

    override fun sendCmdCreateNewPassword(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int, password: String, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbCmdCreatePassword(networkAddress, password))
        } ?: return
    }

    override fun sendCmdDeletePassword(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int, currentPassword: String, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            // Deleting requires the current password: the delete command is wrapped so that it
            // follows the password entry, and both use the same network address.
            sendCommand(UsbCmdEnterPasswordForNextCommand(
                networkAddress, currentPassword, UsbCmdDeletePassword(networkAddress)))
        } ?: return
    }

    override fun sendCmdEnterPasswordForNextCommand(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int, password: String, nextCommand: IUsbCommand, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbCmdEnterPasswordForNextCommand(networkAddress, password, nextCommand))
        } ?: return
    }
}
