/*
 * Cuts a hex response into a six-character header, four 76-character cell slices and a
 * two-character CRC. Each slice becomes a BsUsbCellAfterFw238Impl with its one-based index. After
 * all four cells exist, it combines their address sets and takes the master address and mask from
 * cell 1.
 */
package ru.peltera.config.data.usb.advetising_base

class BsUsbCellConfigurationResponseAfterFw238Impl constructor(data: String):
    BsUsbCellConfigurationResponse {

    override val packageHeader: String
    override val virtualDevice1: BsUsbCellAfterFw238Impl
    override val virtualDevice2: BsUsbCellAfterFw238Impl
    override val virtualDevice3: BsUsbCellAfterFw238Impl
    override val virtualDevice4: BsUsbCellAfterFw238Impl
    override val crc8: String
    override val usedNetworkAddresses: Array<Int>
    override val masterDeviceNetworkAddress: Int
    override val masterDeviceNetworkMaskBinary: String

    init {
        packageHeader = data.extractPackageHeader()
        // Each slice starts 76 characters after the previous one, for example 6..81 and then
        // 82..157. The index passed in becomes deviceIndex, which decides equality and the enabled
        // flags.
        virtualDevice1 = BsUsbCellAfterFw238Impl(data.extractVirtualDevice1(), 1)
        virtualDevice2 = BsUsbCellAfterFw238Impl(data.extractVirtualDevice2(), 2)
        virtualDevice3 = BsUsbCellAfterFw238Impl(data.extractVirtualDevice3(), 3)
        virtualDevice4 = BsUsbCellAfterFw238Impl(data.extractVirtualDevice4(), 4)
        // The CRC ends at index 311, so the data needs at least 312 characters. Anything after
        // that is ignored.
        crc8 = data.extractCrc()
        // This must come after all four cell assignments, because
        // extractUnavailableNetworkAddresses reads those fields and would see them unassigned.
        usedNetworkAddresses = extractUnavailableNetworkAddresses()
        masterDeviceNetworkAddress = virtualDevice1.networkAddress
        masterDeviceNetworkMaskBinary = virtualDevice1.networkMaskBinary
    }

    private fun String.extractPackageHeader(): String {
        return substring(0..5)
    }
    private fun String.extractVirtualDevice1(): String {
        return substring(6..81)
    }
    private fun String.extractVirtualDevice2(): String {
        return substring(82..157)
    }
    private fun String.extractVirtualDevice3(): String {
        return substring(158..233)
    }
    private fun String.extractVirtualDevice4(): String {
        return substring(234..309)
    }
    private fun String.extractCrc(): String {
        return substring(310..311)
    }

    /**
     * Each cell contributes two or three addresses, and distinct keeps the first occurrence in
     * order. For example, cells at addresses 5 and 6 give [4, 5, 6] and [5, 6, 7], which merge to
     * [4, 5, 6, 7].
     */
    private fun extractUnavailableNetworkAddresses(): Array<Int> {
        val addressesList = mutableListOf<Int>()
        addressesList.addAll(virtualDevice1.unavailableNetworkAddresses)
        addressesList.addAll(virtualDevice2.unavailableNetworkAddresses)
        addressesList.addAll(virtualDevice3.unavailableNetworkAddresses)
        addressesList.addAll(virtualDevice4.unavailableNetworkAddresses)
        val unavailableAddresses = addressesList
            .distinct()
            .toTypedArray()
        return unavailableAddresses
    }

    override fun getVirtualDeviceAt(index: Int): BsUsbCell {
        return when (index) {
            // Any index outside 1 to 4, including 0, returns cell 1.
            1 -> virtualDevice1
            2 -> virtualDevice2
            3 -> virtualDevice3
            4 -> virtualDevice4
            else -> virtualDevice1
        }
    }

    override fun toString(): String {
        // This produces the same text as the interface's toString property.
        return "UsbAdvertisingBaseResponse {\n" +
                "packageHeader=$packageHeader;\n" +
                "virtualDevice1=$virtualDevice1\n" +
                "virtualDevice2=$virtualDevice2\n" +
                "virtualDevice3=$virtualDevice3\n" +
                "virtualDevice4=$virtualDevice4\n" +
                "crc=$crc8;\n" +
                "}\n"
    }
}
