/*
 * Turns each call into one or two command objects and passes them, in order, to the connection's
 * sendCommand. Every method follows the same pattern: a null connection makes the call do nothing,
 * and otherwise the optional action runs first and the commands are sent after it. Cell commands
 * derive a mask from the master device's binary mask string and the cell number, using
 * changeVirtualDeviceNetworkMask or getAdvertisingBaseAdditionalAddressMask. The password
 * commands, the network-address state and the shared commands are inherited from
 * BaseUsbRepository.
 */
package ru.peltera.config.ui.configurator.usb.repository.advert_base

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.internal.util.changeVirtualDeviceNetworkMask
import ru.peltera.config.internal.util.getAdvertisingBaseAdditionalAddressMask
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdAttachSensorToCell
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdDetachSensorFromCell
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdDisableAdditionalNetworkAddress
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdDisableMaskForTracker
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnableAdditionalNetworkAddress
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnableMaskForTracker
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnterIntoDfuMode
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdEnterPasswordForCell
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdGetOnlineData
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdGetSnAndFw
import ru.peltera.config.model.command_usb.adapter_rs485.UsbBaCmdSetCellNetworkAddress
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.base.BaseUsbRepository

/**
 * The SharedPrefRepository is only forwarded to BaseUsbRepository, which reads the
 * password-install flag from it.
 */
class BaUsbRepositoryImpl(
    sharedPrefRepository: SharedPrefRepository,
) : BaseUsbRepository(sharedPrefRepository), BaUsbRepository<IUsbServiceConnection> {


    override fun sendCmdGetFw(sensorService: IUsbServiceConnection?, networkAddress: Int, action: (() -> Unit)?) {
        // apply returns its non-null receiver, so the elvis branch is reached only when
        // sensorService is null; in that case neither the action nor the command runs.
        sensorService?.apply {
            // The action is invoked before sendCommand is called, not after it.
            action?.invoke()
            sendCommand(UsbBaCmdGetSnAndFw(networkAddress))
        } ?: return
    }

    /**
     * Unlike the other requests in this class, this command is built without a network address.
     */
    override fun sendCmdGetOnlineData(sensorService: IUsbServiceConnection?, action: (() -> Unit)?) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbBaCmdGetOnlineData())
        } ?: return
    }

    override fun sendCmdEnterIntoDfuMode(sensorService: IUsbServiceConnection?, networkAddress: Int, action: (() -> Unit)?) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(UsbBaCmdEnterIntoDfuMode(networkAddress))
        } ?: return
    }

    // Включаем сигнал подключения по
    override fun sendCmdAttachSensorToCell(
        sensorService: IUsbServiceConnection?,
        masterDeviceNetworkMaskBinary: String, masterDeviceNetworkAddress: Int,
        sensorName: String, cellNumber: Int, cellNetworkAddress: Int, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            // First the cell's slot in the master mask is set, with mainBit = 1 and
            // additionalAddress = 0 at the index given by cellNumber, and the rebuilt mask is sent
            // to the master device's address.
            sendCommand(UsbBaCmdEnableMaskForTracker(
                    masterDeviceNetworkAddress,
                    changeVirtualDeviceNetworkMask(masterDeviceNetworkMask = masterDeviceNetworkMaskBinary,
                            virtualDeviceIndex = cellNumber, mainBit = 1, additionalAddress = 0)
            ))

            // The sensor is bound by name to the cell's network address only after the mask
            // command has been passed to sendCommand.
            sendCommand(UsbBaCmdAttachSensorToCell(sensorName, cellNetworkAddress))
        } ?: return
    }

    // Выключаем сигнал подключения по
    override fun sendCmdDetachSensorFromCell(
        sensorService: IUsbServiceConnection?,
        masterDeviceNetworkMaskBinary: String, masterDeviceNetworkAddress: Int, cellNumber: Int, cellNetworkAddress: Int,
        action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            // Detaching mirrors attaching in reverse order: the sensor is unbound from the cell
            // address first, and then the cell's slot is cleared with mainBit = 0.
            sendCommand(UsbBaCmdDetachSensorFromCell(cellNetworkAddress))
            sendCommand(
                    UsbBaCmdDisableMaskForTracker(
                            masterDeviceNetworkAddress,
                            changeVirtualDeviceNetworkMask(masterDeviceNetworkMask = masterDeviceNetworkMaskBinary,
                                    virtualDeviceIndex = cellNumber, mainBit = 0, additionalAddress = 0)
                    ))
        } ?: return
    }

    // Меняем сетевой адрес помодульно
    override fun sendCmdChangeCellNetworkAddress(
        sensorService: IUsbServiceConnection?,
        oldNetworkAddress: Int, newNetworkAddress: Int,
        action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            // The old address identifies the cell to change, and a GetOnlineData request is sent
            // right after the address change.
            sendCommand(UsbBaCmdSetCellNetworkAddress(oldNetworkAddress, newNetworkAddress))
            sendCommand(UsbBaCmdGetOnlineData())
        } ?: return
    }

    override fun sendCmdEnableAdditionalNetworkAddress(
        sensorService: IUsbServiceConnection?,
        masterDeviceNetworkAddress: Int, masterDeviceNetworkMaskBinary: String, cellNumber: Int,
        action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            // The flag 1 passed to getAdvertisingBaseAdditionalAddressMask is the only input that
            // differs from the disable path below, which passes 0 with the same mask string and
            // cell number.
            sendCommand(
                UsbBaCmdEnableAdditionalNetworkAddress(
                masterDeviceNetworkAddress = masterDeviceNetworkAddress,
                    additionalNetworkAddressMask = getAdvertisingBaseAdditionalAddressMask(
                        masterDeviceNetworkMaskBinary, cellNumber, 1))
            )
        } ?: return
    }

    override fun sendCmdDisableAdditionalNetworkAddress(
        sensorService: IUsbServiceConnection?,
        masterDeviceNetworkAddress: Int, masterDeviceNetworkMaskBinary: String, cellNumber: Int, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            sendCommand(
                UsbBaCmdDisableAdditionalNetworkAddress(
                masterDeviceNetworkAddress = masterDeviceNetworkAddress,
                    additionalNetworkAddressMask = getAdvertisingBaseAdditionalAddressMask(
                        masterDeviceNetworkMaskBinary, cellNumber, 0))
            )
        } ?: return
    }

    override fun sendCmdEnterEncryptionPassword(
        sensorService: IUsbServiceConnection?, cellNetworkAddress: Int, cellEncryptionPassword: Int, action: (() -> Unit)?
    ) {
        sensorService?.apply {
            action?.invoke()
            // Here the password is an Int, unlike the String passwords of the base commands, and
            // it is sent together with the cell's network address.
            sendCommand(UsbBaCmdEnterPasswordForCell(cellNetworkAddress, cellEncryptionPassword))
        } ?: return
    }
}
