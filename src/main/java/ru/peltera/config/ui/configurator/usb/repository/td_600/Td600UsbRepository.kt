/*
 * Declares the commands a TD-600 configuration screen sends to a sensor over USB. It is generic in
 * the connection type T, so callers depend only on this interface. Every command takes a nullable
 * connection, the network address of the target device and an optional callback. Setters also take
 * a nullable password. The companion invoke lets callers write Td600UsbRepository(prefs) and get
 * the implementation bound to IUsbServiceConnection.
 */
package ru.peltera.config.ui.configurator.usb.repository.td_600

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.base.IBaseUsbWithMultipleNetworkAddressRepository

interface Td600UsbRepository<T> : IBaseUsbWithMultipleNetworkAddressRepository<T> {
    /**
     * Read requests take no password. The defaulted action parameter lets callers leave out the
     * callback, and overriding implementations inherit this default, since overrides cannot
     * declare their own.
     */
    fun sendCmdGetSerialNumberAndFw(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdGetAllData(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdGetAllDataWithAngle(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdGetOnlineData(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null
    )

    /**
     * From here on, each command also carries a nullable password next to the value to write. How
     * that password is applied is left to the implementation.
     */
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
     * The flag and newWmValueHex16 travel together in one command. The master-mode and
     * transmit-angle setters below use the same pairing.
     */
    fun sendCmdSetThermalCompensation(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        isThermalCompensationEnabled: Boolean,
        newWmValueHex16: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetWmValue(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        wmValueHex16: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdCalibrateEmpty(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        action: (() -> Unit)? = null
    )

    fun sendCmdCalibrateFull(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetNetworkAddress(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        newNetworkAddress: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetRs232FrequencyOfIssue(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        rs232FrequencyOfIssue: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetModeMasterEnabled(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        isModeMasterEnabled: Boolean,
        newWmValueHex16: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetTransmitAngleEnabled(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        isTransmitAngle: Boolean,
        newWmValueHex16: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdInstallZeroAngle(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        action: (() -> Unit)? = null
    )

    /**
     * The three child-cell commands take the same hex configuration string and differ only in
     * which command they send.
     */
    fun sendCmdEnableChildSensorCell(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        configChildSensorCellsInHex: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetChildSensorAddress(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        configChildSensorCellsInHex: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdDisableChildSensorCell(
        sensorService: T?,
        networkAddress: Int,
        password: String?,
        configChildSensorCellsInHex: String,
        action: (() -> Unit)? = null
    )

    /**
     * Takes no address and no callback. The implementation drops the call when fuelLevel is null,
     * and does nothing when the connection is null.
     */
    fun addFuelLevelForCalculatingStableState(sensorService: T?, fuelLevel: Int?)

    companion object {
        // Operator invoke makes the interface name callable like a constructor, which keeps
        // Td600UsbRepositoryImpl out of callers' code. Each call builds a new instance.
        operator fun invoke(sharedPrefRepository: SharedPrefRepository): Td600UsbRepository<IUsbServiceConnection> =
            Td600UsbRepositoryImpl(sharedPrefRepository)
    }
}
