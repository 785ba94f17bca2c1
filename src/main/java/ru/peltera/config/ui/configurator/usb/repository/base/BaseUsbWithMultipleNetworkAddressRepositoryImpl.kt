/*
 * Provides the same password and address commands as BaseUsbRepository, but for devices that
 * answer on several network addresses, so it stores a list of addresses instead of a single one.
 * The list must be set through setNetworkAddressList before either getter is used, and its first
 * element is treated as the main address. The command methods build the same command objects and
 * follow the same null-connection and action-first order.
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

abstract class BaseUsbWithMultipleNetworkAddressRepositoryImpl(
    private val sharedPrefRepository: SharedPrefRepository,
) : IBaseUsbWithMultipleNetworkAddressRepository<IUsbServiceConnection> {

    override val sensorPasswordInstallState: Boolean get() = sharedPrefRepository.sensorPasswordInstall
    /**
     * Throws IllegalStateException when setNetworkAddressList has not been called yet.
     */
    override fun getNetworkAddressList(): List<Int> = _networkAddressList ?: error("Sensor networkAddress LIST must NOT be NULL")
    /**
     * Returns the first element, for example 5 for a list set to [5, 7]; an empty list makes
     * first() throw NoSuchElementException.
     */
    override fun getNetworkAddressMain(): Int = getNetworkAddressList().first()
    /**
     * The given list replaces any earlier list entirely.
     */
    override fun setNetworkAddressList(networkAddress: List<Int>) { _networkAddressList = networkAddress }
    private var _networkAddressList: List<Int>? = null

    /**
     * A null password sends the command directly, and a non-null one wraps it; the address comes
     * from the parameter and is not checked against the stored list.
     */
    override fun sendCommandWithPassword(sensorService: IUsbServiceConnection, networkAddress: Int, password: String?, command: BaseUsbCommand) =
        sensorService.sendCommand(if (password == null) command else UsbCmdEnterPasswordForNextCommand(networkAddress, password, (command as IUsbCommand)))

    override fun sendCmdGetNetworkAddress(
        sensorService: IUsbServiceConnection?, action: (() -> Unit)?
    ) {
        // When sensorService is null, neither the action nor the command runs.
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
            // The delete command is wrapped with the current password and sent to the same
            // networkAddress as the password entry.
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
