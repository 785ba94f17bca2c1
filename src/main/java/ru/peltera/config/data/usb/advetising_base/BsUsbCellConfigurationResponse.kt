/*
 * Describes a parsed configuration response: a header, four virtual-device cells, a CRC string and
 * values aggregated from the cells. The companion factory picks the parser class from the length
 * of the raw string alone.
 */
package ru.peltera.config.data.usb.advetising_base

interface BsUsbCellConfigurationResponse {

val packageHeader: String
val virtualDevice1: BsUsbCell
val virtualDevice2: BsUsbCell
val virtualDevice3: BsUsbCell
val virtualDevice4: BsUsbCell
val crc8: String
val usedNetworkAddresses: Array<Int>
val masterDeviceNetworkAddress: Int
val masterDeviceNetworkMaskBinary: String

/**
 * Implementations map indices 1 to 4 to the matching cell.
 */
fun getVirtualDeviceAt(index: Int): BsUsbCell

/**
 * This is a property, not an override of Any.toString, so string templates do not use it. They
 * call each implementation's own toString().
 */
val toString: String
get() {
return "UsbAdvertisingBaseResponse {\n" +
"packageHeader=$packageHeader;\n" +
"virtualDevice1=$virtualDevice1\n" +
"virtualDevice2=$virtualDevice2\n" +
"virtualDevice3=$virtualDevice3\n" +
"virtualDevice4=$virtualDevice4\n" +
"crc=$crc8;\n" +
"}\n"
}

companion object {
    fun factory(responseString: String): BsUsbCellConfigurationResponse {
        val responseLength = responseString.length
        // Lengths from 257 to 313 go to the AfterFw238 parser, which reads up to index 311, so
        // lengths below 312 make it throw. A length of 256, and every other length, goes to
        // BsUsbCellConfigurationResponseImpl.
        return when (responseLength) {
            in 257 until 314 -> {
                BsUsbCellConfigurationResponseAfterFw238Impl(responseString)
            }
            256 -> {
                BsUsbCellConfigurationResponseImpl(responseString)
            }
            else -> {
                BsUsbCellConfigurationResponseImpl(responseString)
            }
        }
    }
}
}
