/*
 * Decodes one 62-character hex block describing a virtual device into typed fields, each read from
 * a fixed inclusive character range by a private slicing extension. Several fields depend on
 * earlier ones during construction: the device type and serial number on the decoded name, the
 * enabled flags on the binary network mask and deviceIndex, and the additional address on the
 * network address. Kotlin runs these initializers in declaration order, so a field must stay below
 * everything it reads. The network address and its neighbours are exposed as the occupied
 * addresses that the configuration response merges across devices.
 */
package ru.peltera.config.data.usb.advetising_base

import ru.peltera.config.internal.util.advertisingBaseAdditionalVirtualDeviceEnabled
import ru.peltera.config.internal.util.advertisingBaseVirtualDeviceEnabled
import ru.peltera.config.internal.util.hexStrToBin
import ru.peltera.config.internal.util.hexStringToInt
import ru.peltera.config.internal.util.hexToStringValue
import ru.peltera.config.internal.util.reverseHexToInt
import ru.peltera.config.internal.util.toMacAddressFormat

/**
 * Виртуальное устройство
 */
internal class BsUsbCellImpl(response: String, override val deviceIndex: Int) : BsUsbCell() {
    /**
     * These three optional parameters are not read from the block and stay null.
     */
    override var byteSelectOutputParams: Int? = null
    override var light: Int? = null
    override var pressure: Int? = null

    // [0..1]
    // Температура виртуального устройства
    override val temperature = response.extractTemperature().hexStringToInt(-1)

    // [2..5]
    // Уровень (байты в обратном порядке)
    override val level = response.extractLevel().reverseHexToInt(-1)

    // [6..13]
    // Ток
    override val current = response.extractCurrent().hexStringToInt(-1)

    // [14..15]
    // Режим работы
    override val mode = response.extractMode().hexStringToInt(-1)

    // [16..17]
    // Сглаживание
    override val smoothing = response.extractSmoothing().hexStringToInt(-1)

    // [18..19]
    // Версия прошивки виртуального устройства
    override val firmwareVersion = response.extractFirmwareVersion().hexStringToInt(-1)

    // [20..21]
    // Сетевой адрес виртуального устройства
    override val networkAddress = response.extractNetworkAddress().hexStringToInt(-1)

    // [22..23]
    // Уровень принятого сигнала
    override val rssi = response.extractRssi().hexStringToInt(1) - 256

    // [24..25]
    // Заряд батареи
    override val vbat = response.extractVbat().hexStringToInt(-1)

    // [26..43]
    // Имя устройства
    override val deviceName = response.extractDeviceName().hexToStringValue()

    // [44..45]
    // Время последнего пакета
    override val lastPackageTime = response.extractLastPackageTime().hexStringToInt(-1)

    // [46..47]
    // Виртуальные устройства подключенные к базовому
    override val networkMask = response.extractNetworkMask()

    /**
     * This reads the same slice as networkMask again and converts it to a binary string; it must
     * be declared before enabled and additionalEnabled, which read it during construction.
     */
    override val networkMaskBinary: String = response.extractNetworkMask().hexStrToBin()

    // [48..49]
    // Тип устройства
    override val deviceType = if (!deviceName.contains("000000", true))
        /**
         * If the decoded name contains six zeros, the type byte is ignored and 0 is used;
         * otherwise the slice is parsed with 0 passed to hexStringToInt.
         */
        response.extractDeviceType().hexStringToInt(0) else 0

    // [50..61]
    // MAC-адрес
    override val macAddress: String = response.extractMacAddress().toMacAddressFormat()

    // Признак подключенного устройства (первое), по маске сети
    override val enabled: Boolean =
        networkMaskBinary.advertisingBaseVirtualDeviceEnabled(deviceIndex)

    // Признак подключенного устройства (второе), по маске сети
    override val additionalEnabled: Boolean =
        networkMaskBinary.advertisingBaseAdditionalVirtualDeviceEnabled(deviceIndex)

    /**
     * Сетевой адрес дополнительного устройства
     */
    override val additionalNetworkAddress: Int = networkAddress + 1

    /**
     * The slices run up to character 61, so the block must be at least 62 characters long or
     * substring throws; any characters beyond that are ignored.
     */
    private fun String.extractTemperature(): String = substring(0..1)
    private fun String.extractLevel(): String = substring(2..5)
    private fun String.extractCurrent(): String = substring(6..13)
    private fun String.extractMode(): String = substring(14..15)
    private fun String.extractSmoothing(): String = substring(16..17)
    private fun String.extractFirmwareVersion(): String = substring(18..19)
    private fun String.extractNetworkAddress(): String = substring(20..21)
    /**
     * The parsed value is reduced by 256 for rssi, so a byte of 176 (hex B0) yields -80, and a
     * byte from 0 to 255 gives a result from -256 to -1.
     */
    private fun String.extractRssi(): String = substring(22..23)
    private fun String.extractVbat(): String = substring(24..25)
    /**
     * The name covers 18 hex characters and is turned into text by hexToStringValue before
     * deviceType and serialNumber read it.
     */
    private fun String.extractDeviceName(): String = substring(26..43)
    private fun String.extractLastPackageTime(): String = substring(44..45)
    private fun String.extractNetworkMask(): String = substring(46..47)
    private fun String.extractDeviceType(): String = substring(48..49)
    private fun String.extractMacAddress(): String = substring(50..61)

    // Серийный номер: имя устройства без первых трёх символов
    override val serialNumber: String = deviceName.extractSerialNumber()
    /**
     * For a three-character name, the range 3..2 is empty and the serial number is an empty
     * string.
     */
    private fun String.extractSerialNumber(): String = substring(3..length - 1)

    /**
     * The array is built anew on each read; for example, address 0 gives [0, 1] because -1 is
     * skipped, and address 10 gives [9, 10, 11].
     */
    override val unavailableNetworkAddresses: Array<Int>
        get() {
            // Занятые адреса: предыдущий (если он не отрицательный), собственный и дополнительный
            return if (networkAddress - 1 < 0) {
                arrayOf(networkAddress, additionalNetworkAddress)
            } else {
                arrayOf(networkAddress - 1, networkAddress, additionalNetworkAddress)
            }
        }

    /**
     * Lists the parsed fields but leaves out deviceIndex, serialNumber and the occupied addresses.
     */
    override fun toString(): String {
        return "AdvertisingBaseVirtualDevice {" + "\n" +
                "temperature=$temperature;" + "\n" +
                "level=$level;" + "\n" +
                "current=$current;" + "\n" +
                "mode=$mode;" + "\n" +
                "smoothing=$smoothing;" + "\n" +
                "firmwareVersion=$firmwareVersion;" + "\n" +
                "networkAddress=$networkAddress;" + "\n" +
                "rssi=$rssi;" + "\n" +
                "vbat=$vbat;" + "\n" +
                "deviceName=$deviceName;" + "\n" +
                "lastPackageTime=$lastPackageTime;" + "\n" +
                "networkMask=$networkMask;" + "\n" +
                "networkMaskBinary=$networkMaskBinary;" + "\n" +
                "deviceType=$deviceType;" + "\n" +
                "macAddress=$macAddress;" + "\n" +
                "enabled=$enabled;" + "\n" +
                "additionalEnabled=$additionalEnabled;" + "\n" +
                "additionalNetworkAddress=$additionalNetworkAddress;" + "\n" +
                "}" + "\n" +
        ""
    }
}
