/*
 * Implements BsUsbCell from a device index alone, with fixed values instead of parsed data: zero
 * readings and addresses, nulls for the optional parameters, both enabled flags false, and empty
 * name and mask strings.
 */
package ru.peltera.config.data.usb.advetising_base

import ru.peltera.config.internal.util.toMacAddressFormat

internal class BsUsbCellEmptyImpl(override val deviceIndex: Int) : BsUsbCell() {

    override var byteSelectOutputParams: Int? = null
    override var light: Int? = null
    override var pressure: Int? = null

    override var temperature: Int = 0
    override var level: Int = 0
    override var current: Int = 0
    override var mode: Int = 0
    override var smoothing: Int = 0
    override var firmwareVersion: Int = 0
    override var networkAddress: Int = 0
    override val rssi: Int = -127
    override var vbat: Int = 0
    override val deviceName: String = ""
    override var lastPackageTime: Int = 0
    override val networkMask: String = ""
    override val networkMaskBinary: String = ""
    override var deviceType: Int = 0
    override val macAddress: String = "000000000000".toMacAddressFormat()
    override var enabled: Boolean = false
    override var additionalEnabled: Boolean = false
    override var additionalNetworkAddress: Int = 0
    override val serialNumber: String = "XXXXXX"

    /**
     * Returns a fresh empty array, so merging it into the response's address list adds nothing.
     */
    override val unavailableNetworkAddresses: Array<Int>
        get() = arrayOf()
}
