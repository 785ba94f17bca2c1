/*
 * Parses one 76-character slice of a hex response into a cell's readings by fixed character
 * offsets. All parsing runs once in init. Several values are derived from fields assigned earlier
 * in init: deviceType and serialNumber from deviceName, the enabled flags from networkMaskBinary,
 * and additionalNetworkAddress from networkAddress. Because of this, the order of the assignments
 * matters. Only unavailableNetworkAddresses is recomputed on each read.
 */
package ru.peltera.config.data.usb.advetising_base

import ru.peltera.config.internal.util.hexStringToInt
import ru.peltera.config.internal.util.reverseHexToInt
import ru.peltera.config.internal.util.hexToStringValue
import ru.peltera.config.internal.util.hexStrToBin
import ru.peltera.config.internal.util.toMacAddressFormat
import ru.peltera.config.internal.util.advertisingBaseVirtualDeviceEnabled
import ru.peltera.config.internal.util.advertisingBaseAdditionalVirtualDeviceEnabled

class BsUsbCellAfterFw238Impl constructor(
            response: String,
            override val deviceIndex: Int
        ): BsUsbCell() {

    override val temperature: Int
    override val level: Int
    override val current: Int
    override val mode: Int
    override val smoothing: Int
    override val firmwareVersion: Int
    override val networkAddress: Int
    override val rssi: Int
    override val vbat: Int
    override val deviceName: String
    override val lastPackageTime: Int
    override val networkMask: String
    override val networkMaskBinary: String
    override val deviceType: Int
    override val macAddress: String
    override val light: Int?
    override val pressure: Int?
    override val byteSelectOutputParams: Int?

    override val enabled: Boolean
    override val additionalEnabled: Boolean
    override val additionalNetworkAddress: Int
    override val serialNumber: String
    /**
     * With networkAddress 5, this gives [4, 5, 6]. With networkAddress 0 there is no lower
     * neighbour, so it gives only [0, 1].
     */
    override val unavailableNetworkAddresses: Array<Int> get() {
        return if (networkAddress - 1 < 0) {
            arrayOf(networkAddress, additionalNetworkAddress)
        } else {
            arrayOf(networkAddress - 1, networkAddress, additionalNetworkAddress)
        }
    }

    init {
        // Each extractor takes an inclusive range, and the last one ends at index 75. A response
        // shorter than 76 characters therefore throws here, and nothing is partially built.
        temperature = response.extractTemperature().hexStringToInt(-1)
        level = response.extractLevel().reverseHexToInt(-1)
        current = response.extractCurrent().hexStringToInt(-1)
        mode = response.extractMode().hexStringToInt(-1)
        smoothing = response.extractSmoothing().hexStringToInt(-1)
        firmwareVersion = response.extractFirmwareVersion().hexStringToInt(-1)
        networkAddress = response.extractNetworkAddress().hexStringToInt(-1)
        // The two characters are shifted down by 256. If they parse to 200, for example, rssi
        // becomes -56.
        rssi = response.extractRssi().hexStringToInt(1) - 256
        vbat = response.extractVbat().hexStringToInt(-1)
        deviceName = response.extractDeviceName().hexToStringValue()
        lastPackageTime = response.extractLastPackageTime().hexStringToInt(-1)
        networkMask = response.extractNetworkMask()
        // This reads the same two characters as networkMask. It must be assigned before enabled
        // and additionalEnabled, which are computed from it together with deviceIndex.
        networkMaskBinary = response.extractNetworkMask().hexStrToBin()
        // The match ignores case. A name containing "000000" forces type 0, and the type byte is
        // not read at all.
        deviceType = if (deviceName.contains("000000", true))
            0
        else response.extractDeviceType().hexStringToInt(0)
        macAddress = response.extractMacAddress().toMacAddressFormat()
        light = response.extractLight().hexStringToInt(0)
        pressure = response.extractPressure().hexStringToInt(0)
        byteSelectOutputParams = response.extractByteSelectOutputParams().hexStringToInt(0)

        enabled = networkMaskBinary.advertisingBaseVirtualDeviceEnabled(deviceIndex)
        additionalEnabled = networkMaskBinary.advertisingBaseAdditionalVirtualDeviceEnabled(deviceIndex)
        // This is always networkAddress + 1, so an address of 5 gives 6. The value also ends up in
        // unavailableNetworkAddresses.
        additionalNetworkAddress = networkAddress + 1
        // This depends on deviceName already being assigned above.
        serialNumber = deviceName.extractSerialNumber()
    }

    /**
     * Offsets are character positions in the slice, with two characters per byte. Kotlin ranges
     * here are inclusive, so 0..1 is one byte.
     */
    private fun String.extractTemperature(): String {
        return substring(0..1)
    }

    private fun String.extractLevel(): String {
        return substring(2..5)
    }
    private fun String.extractCurrent(): String {
        return substring(6..13)
    }
    private fun String.extractMode(): String {
        return substring(14..15)
    }
    private fun String.extractSmoothing(): String {
        return substring(16..17)
    }
    private fun String.extractFirmwareVersion(): String {
        return substring(18..19)
    }
    private fun String.extractNetworkAddress(): String {
        return substring(20..21)
    }
    private fun String.extractRssi(): String {
       return substring(22..23)
    }
    private fun String.extractVbat(): String {
        return substring(24..25)
    }
    private fun String.extractDeviceName(): String {
        // This takes nine bytes, or eighteen characters, which hexToStringValue decodes into the
        // name.
        return substring(26..43)
    }
    private fun String.extractLastPackageTime(): String {
        return substring(44..45)
    }
    private fun String.extractNetworkMask(): String {
        return substring(46..47)
    }
    private fun String.extractDeviceType(): String {
        return substring(48..49)
    }
    private fun String.extractMacAddress(): String {
        return substring(50..61)
    }
    private fun String.extractLight(): String {
        // Light spans four characters and pressure spans eight. Both use 0, not -1, as the
        // argument to hexStringToInt.
        return substring(62..65)
    }
    private fun String.extractPressure(): String {
        return substring(66..73)
    }
    private fun String.extractByteSelectOutputParams(): String {
        //byte
        return substring(74..75)
    }

// Device name without its first three characters
private fun String.extractSerialNumber(): String {
    // A name shorter than three characters makes substring throw, which also aborts the init
    // block.
    return substring(3 until length)
}

    override fun toString(): String {
        // The output leaves out light, pressure, byteSelectOutputParams and serialNumber.
        return "AdvertisingBaseVirtualDevice {\n" +
                "temperature=$temperature;\n" +
                "level=$level;\n" +
                "current=$current;\n" +
                "mode=$mode;\n" +
                "smoothing=$smoothing;\n" +
                "firmwareVersion=$firmwareVersion;\n" +
                "networkAddress=$networkAddress;\n" +
                "rssi=$rssi;\n" +
                "vbat=$vbat;\n" +
                "deviceName=$deviceName;\n" +
                "lastPackageTime=$lastPackageTime;\n" +
                "networkMask=$networkMask;\n" +
                "networkMaskBinary=$networkMaskBinary;\n" +
                "deviceType=$deviceType;\n" +
                "macAddress=$macAddress;\n" +
                "enabled=$enabled;\n" +
                "additionalEnabled=$additionalEnabled;\n" +
                "additionalNetworkAddress=$additionalNetworkAddress;\n" +
                "}\n"
    }
}
