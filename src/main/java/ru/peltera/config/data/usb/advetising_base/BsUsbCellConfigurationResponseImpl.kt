/*
 * Splits a fixed-layout hex response into a six-character header, four 62-character virtual device
 * blocks and a two-character CRC, and parses each device block into a BsUsbCellImpl numbered 1 to
 * 4. All parsing happens during construction, in declaration order, so the derived address list
 * and the master-device fields can read the device cells already built. Callers then read devices
 * directly or by a 1-based index, and get the merged set of occupied network addresses.
 */
package ru.peltera.config.data.usb.advetising_base

/**
 * Ответ Advertising базы
 */
internal class BsUsbCellConfigurationResponseImpl(
    data: String,
) : BsUsbCellConfigurationResponse {
    /**
     * [0..5]
     * Заголовок пакета
     */
    override val packageHeader = data.extractPackageHeader()

    /**
     * [6..67]
     * Конфигурация виртуального устройства (первое)
     */
    override val virtualDevice1 = BsUsbCellImpl(
        data.extractVirtualDevice1(),
        1
    )

    /**
     * [68..129]
     * Конфигурация виртуального устройства (второе)
     */
    override val virtualDevice2 = BsUsbCellImpl(
        data.extractVirtualDevice2(),
        2
    )

    /**
     * [130..191]
     * Конфигурация виртуального устройства (третье)
     */
    override val virtualDevice3 = BsUsbCellImpl(
        data.extractVirtualDevice3(),
        3
    )

    /**
     * [192..253]
     * Конфигурация виртуального устройства (четвёртое)
     */
    override val virtualDevice4 = BsUsbCellImpl(
        data.extractVirtualDevice4(),
        4
    )

    /**
     * [254..255]
     * CRC8
     */
    override val crc8 = data.extractCrc()

    /**
     * These ranges are inclusive, so the slices cover characters 0 to 255, and the input must be
     * at least 256 characters long or substring throws.
     */
    private fun String.extractPackageHeader(): String = substring(0..5)
    private fun String.extractVirtualDevice1(): String = substring(6..67)
    private fun String.extractVirtualDevice2(): String = substring(68..129)
    private fun String.extractVirtualDevice3(): String = substring(130..191)
    private fun String.extractVirtualDevice4(): String = substring(192..253)
    private fun String.extractCrc(): String = substring(254..255)

    /**
     * This must stay below the four device properties, because Kotlin initializes properties in
     * declaration order and these three read the cells.
     */
    override val usedNetworkAddresses: Array<Int> = extractUnavailableNetworkAddresses()
    override val masterDeviceNetworkAddress: Int = virtualDevice1.networkAddress
    override val masterDeviceNetworkMaskBinary: String = virtualDevice1.networkMaskBinary

    /**
     * Any index outside 1..4, such as 0 or 5, returns the first device.
     */
    override fun getVirtualDeviceAt(index: Int): BsUsbCell {
        return when (index) {
            1 -> virtualDevice1
            2 -> virtualDevice2
            3 -> virtualDevice3
            4 -> virtualDevice4
            else -> virtualDevice1
        }
    }

    /**
     * The merge keeps the first occurrence of each address in device order; for example, device
     * addresses 5 and 6 give [4, 5, 6] and [5, 6, 7], which merge to [4, 5, 6, 7].
     */
    private fun extractUnavailableNetworkAddresses(): Array<Int> {
        val list = mutableListOf<Int>()
        list.addAll(virtualDevice1.unavailableNetworkAddresses)
        list.addAll(virtualDevice2.unavailableNetworkAddresses)
        list.addAll(virtualDevice3.unavailableNetworkAddresses)
        list.addAll(virtualDevice4.unavailableNetworkAddresses)
        return list.distinct().toTypedArray()
    }

    override fun toString(): String {
        return "UsbAdvertisingBaseResponse {" + "\n" +
        "packageHeader=$packageHeader;" + "\n" +
        "virtualDevice1=$virtualDevice1" + "\n" +
        "virtualDevice2=$virtualDevice2" + "\n" +
        "virtualDevice3=$virtualDevice3" + "\n" +
        "virtualDevice4=$virtualDevice4" + "\n" +
        "crc=$crc8;" + "\n" +
        "}" + "\n" +
                ""
    }

}
