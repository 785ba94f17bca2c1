/*
 * Carries out the TD-600 USB commands by building one command object per request and handing it to
 * an IUsbServiceConnection. Every method first returns when the connection is null, then runs the
 * optional callback, then sends. Read requests go straight to sendCommand. Every write goes
 * through sendCommandWithPassword together with the password and the target address. Fuel readings
 * are passed to the connection through registerNewFuelLevelValue, and shared preferences are only
 * handed to the base class constructor.
 */
package ru.peltera.config.ui.configurator.usb.repository.td_600

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.command_usb.UsbCmdSetNetworkAddress
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetOnlineData
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetSerialNumberAndFw
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetEmpty
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetFull
import ru.peltera.config.model.command_usb.td.UsbTdCmdSetWmValue
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdDisableChildSensorCell
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdEnabledChildSensorCell
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllData
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllDataWithAngle
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdInstallZeroAngle
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetChildSensorCellNetworkAddress
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetModeMasterEnabled
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetRs232FrequencyOfIssue
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetThermalCompensationEnabled
import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdSetTransmitAngleEnabled
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.base.BaseUsbWithMultipleNetworkAddressRepositoryImpl

/**
 * Binds the generic interface to IUsbServiceConnection. sharedPrefRepository is not stored as a
 * property here; it only goes to the base class constructor.
 */
class Td600UsbRepositoryImpl(sharedPrefRepository: SharedPrefRepository) :
    BaseUsbWithMultipleNetworkAddressRepositoryImpl(sharedPrefRepository),
    Td600UsbRepository<IUsbServiceConnection> {

    override fun addFuelLevelForCalculatingStableState(sensorService: IUsbServiceConnection?, fuelLevel: Int?) {
        // A null reading is dropped before the connection is touched, so registerNewFuelLevelValue
        // only ever receives real values.
        if (fuelLevel == null) return
        // This is a safe call, so when there is no connection the reading is lost and nothing
        // reports it.
        sensorService?.registerNewFuelLevelValue(fuelLevel)
    }

    override fun sendCmdGetSerialNumberAndFw(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        // The null check comes before the callback, so with no connection the action never runs
        // and the caller gets no sign that nothing was sent. Every method below keeps this same
        // order.
        if (sensorService == null) return
        // The callback runs before the command is handed over, so anything it sets up is already
        // in place when sendCommand is called.
        action?.invoke()
        // This request and the online-data request use command classes from the shared td package.
        // The all-data requests below use classes from td_600.
        sensorService.sendCommand(UsbTdCmdGetSerialNumberAndFw(networkAddress))
    }

    override fun sendCmdGetAllData(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(UsbTd600CmdGetAllData(networkAddress))
    }

    override fun sendCmdGetAllDataWithAngle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // Differs from sendCmdGetAllData only in which command class it builds.
        sensorService.sendCommand(UsbTd600CmdGetAllDataWithAngle(networkAddress))
    }

    override fun sendCmdGetOnlineData(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(UsbTdCmdGetOnlineData(networkAddress))
    }

    override fun sendCmdNewEmptyValue(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        emptyValue: Long,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // Writes go through sendCommandWithPassword, which gets networkAddress separately even
        // though the command object already holds it. The password is still nullable at this
        // point, so how a null password is handled is up to that helper.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTdCmdSetEmpty(networkAddress, emptyValue)
        )
    }

    override fun sendCmdNewFullValue(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        fullValue: Long,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTdCmdSetFull(networkAddress, fullValue)
        )
    }

    override fun sendCmdSetThermalCompensation(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        isThermalCompensationEnabled: Boolean,
        newWmValueHex16: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // The flag and newWmValueHex16 are given to the command together. This method neither
        // derives one from the other nor checks the hex string.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdSetThermalCompensationEnabled(
                networkAddress,
                isThermalCompensationEnabled,
                newWmValueHex16
            )
        )
    }

    override fun sendCmdSetWmValue(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        wmValueHex16: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // wmValueHex16 is forwarded exactly as given, with no length or format check here.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTdCmdSetWmValue(networkAddress, wmValueHex16)
        )
    }

    override fun sendCmdCalibrateEmpty(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // The command carries nothing beyond the address. The empty and full calibration calls
        // differ only in the command class.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTdCmdCalibrateEmpty(networkAddress)
        )
    }

    override fun sendCmdCalibrateFull(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTdCmdCalibrateFull(networkAddress)
        )
    }

    override fun sendCmdSetNetworkAddress(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        newNetworkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // networkAddress picks the device that receives the command and is the address given with
        // the password. newNetworkAddress is only the value placed inside the command.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbCmdSetNetworkAddress(
                networkAddress,
                newNetworkAddress
            )
        )
    }

    override fun sendCmdSetRs232FrequencyOfIssue(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        rs232FrequencyOfIssue: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // rs232FrequencyOfIssue is an Int passed unchanged into the td_600 command, with no bounds
        // check here.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdSetRs232FrequencyOfIssue(
                networkAddress,
                rs232FrequencyOfIssue
            )
        )
    }

    override fun sendCmdSetModeMasterEnabled(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        isModeMasterEnabled: Boolean,
        newWmValueHex16: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // Uses the same flag-plus-hex pairing as the thermal-compensation setter, but builds a
        // different command class.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdSetModeMasterEnabled(
                networkAddress,
                isModeMasterEnabled,
                newWmValueHex16
            )
        )
    }

    override fun sendCmdSetTransmitAngleEnabled(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        isTransmitAngle: Boolean,
        newWmValueHex16: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // isTransmitAngle and newWmValueHex16 are packed together unchanged, just as in the two
        // setters above.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdSetTransmitAngleEnabled(
                networkAddress,
                isTransmitAngle,
                newWmValueHex16
            )
        )
    }

    override fun sendCmdInstallZeroAngle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // No angle value is sent; the command holds only the address and goes out with the
        // password.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdInstallZeroAngle(networkAddress)
        )
    }

    override fun sendCmdEnableChildSensorCell(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        configChildSensorCellsInHex: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // configChildSensorCellsInHex is passed exactly as given. Enable, set-address and disable
        // differ only in the command class built around it.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdEnabledChildSensorCell(
                networkAddress,
                configChildSensorCellsInHex
            )
        )
    }

    override fun sendCmdSetChildSensorAddress(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        configChildSensorCellsInHex: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // Takes the same hex configuration string as enable and disable, not a separate numeric
        // child address.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdSetChildSensorCellNetworkAddress(
                networkAddress,
                configChildSensorCellsInHex
            )
        )
    }

    override fun sendCmdDisableChildSensorCell(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        password: String?,
        configChildSensorCellsInHex: String,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // This is the last child-cell command. Like the others, it returns without any feedback
        // when the connection is null.
        sendCommandWithPassword(
            sensorService,
            networkAddress,
            password,
            UsbTd600CmdDisableChildSensorCell(
                networkAddress,
                configChildSensorCellsInHex
            )
        )
    }
}
