/*
 * Turns each sensor request into a command object and hands it to an IUsbServiceConnection. Every
 * method does nothing when the connection is null; otherwise it runs the optional callback first
 * and then sends. The three read requests go straight to sendCommand, while the value writes,
 * calibrations and address change go through sendCommandWithPassword from BaseUsbRepository, which
 * gets the password and network address along with the command. SharedPrefRepository is only
 * passed on to that base class.
 */
package ru.peltera.config.ui.configurator.usb.repository.td

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.command_usb.UsbCmdSetNetworkAddress
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetOnlineData
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetSerialNumberAndFw
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetThermalCompensationState
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetWmValue
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.base.BaseUsbRepository

/**
 * Fixes T to IUsbServiceConnection, so every method here works on that connection type.
 */
class TdUsbRepositoryImpl(
    sharedPrefRepository: SharedPrefRepository,
) : BaseUsbRepository(sharedPrefRepository),
    TdUsbRepository<IUsbServiceConnection> {

    override fun addFuelLevelForCalculatingStableState(sensorService: IUsbServiceConnection?, fuelLevel: Int?) {
        // A null fuel level or a null connection is dropped silently rather than registered, so
        // callers get no sign that nothing was recorded.
        if (fuelLevel != null && sensorService != null) {
            sensorService.registerNewFuelLevelValue(fuelLevel)
        }
    }

    override fun sendCmdGetSerialNumberAndFw(sensorService: IUsbServiceConnection?, networkAddress: Int, action: (() -> Unit)?) {
        if (sensorService != null) {
            // The callback runs only when a connection exists and always before the command is
            // sent, so with a null connection neither happens.
            action?.invoke()
            sensorService.sendCommand(UsbTdCmdGetSerialNumberAndFw(networkAddress))
        }
    }

    override fun sendCmdGetAllData(sensorService: IUsbServiceConnection?, networkAddress: Int, action: (() -> Unit)?) {
        if (sensorService != null) {
            action?.invoke()
            sensorService.sendCommand(UsbTdCmdGetAllData(networkAddress))
        }
    }

    override fun sendCmdGetOnlineData(sensorService: IUsbServiceConnection?, networkAddress: Int, action: (() -> Unit)?) {
        if (sensorService != null) {
            action?.invoke()
            sensorService.sendCommand(UsbTdCmdGetOnlineData(networkAddress))
        }
    }

    override fun sendCmdNewEmptyValue(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        emptyValue: Long,
        action: (() -> Unit)?
    ) {
        if (sensorService != null) {
            action?.invoke()
            // The network address is given twice, once to sendCommandWithPassword and once inside
            // the command, so both must name the same sensor.
            sendCommandWithPassword(sensorService, networkAddress, password, UsbTdCmdSetEmpty(networkAddress, emptyValue))
        }
    }

    override fun sendCmdNewFullValue(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        fullValue: Long,
        action: (() -> Unit)?
    ) {
        if (sensorService != null) {
            action?.invoke()
            sendCommandWithPassword(sensorService, networkAddress, password, UsbTdCmdSetFull(networkAddress, fullValue))
        }
    }

    override fun sendCmdSetThermalCompensation(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        mode: Int,
        typeSmoothingBinary: String,
        offThermalCompensationCheckedState: Boolean,
        action: (() -> Unit)?
    ) {
        if (sensorService != null) {
            action?.invoke()
            // The three thermal settings are forwarded unchanged; building the command from them
            // is left to UsbTdCmdSetThermalCompensationState.
            sendCommandWithPassword(
                sensorService, networkAddress, password,
                UsbTdCmdSetThermalCompensationState(networkAddress, mode, typeSmoothingBinary, offThermalCompensationCheckedState)
            )
        }
    }

    override fun sendCmdSetWmValue(sensorService: IUsbServiceConnection?, networkAddress: Int, password: String?, wmValueHex16: String, action: (() -> Unit)?) {
        if (sensorService != null) {
            action?.invoke()
            // wmValueHex16 is forwarded as given, so the caller must already have it in the form
            // the command expects.
            sendCommandWithPassword(sensorService, networkAddress, password, UsbTdCmdSetWmValue(networkAddress, wmValueHex16))
        }
    }

    override fun sendCmdCalibrateEmpty(sensorService: IUsbServiceConnection?, networkAddress: Int, password: String?, action: (() -> Unit)?) {
        if (sensorService != null) {
            action?.invoke()
            // The calibration commands carry only the address, with no value, unlike the empty and
            // full writes above.
            sendCommandWithPassword(sensorService, networkAddress, password, UsbTdCmdCalibrateEmpty(networkAddress))
        }
    }

    override fun sendCmdCalibrateFull(sensorService: IUsbServiceConnection?, networkAddress: Int, password: String?, action: (() -> Unit)?) {
        if (sensorService != null) {
            action?.invoke()
            sendCommandWithPassword(sensorService, networkAddress, password, UsbTdCmdCalibrateFull(networkAddress))
        }
    }

    override fun sendCmdSetNetworkAddress(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        newNetworkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService != null) {
            action?.invoke()
            // The current address goes to sendCommandWithPassword and both addresses go into the
            // command, so the password step still targets the sensor at its old address.
            sendCommandWithPassword(sensorService, networkAddress, password, UsbCmdSetNetworkAddress(networkAddress, newNetworkAddress))
        }
    }
}
