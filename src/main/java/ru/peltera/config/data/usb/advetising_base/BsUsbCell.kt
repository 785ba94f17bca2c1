/*
 * Defines the common shape of one parsed virtual-device cell. Every reading and network field is
 * abstract and supplied by an implementation. Identity is fixed here, so two cells are equal
 * exactly when their deviceIndex values match, whatever their readings.
 */
package ru.peltera.config.data.usb.advetising_base

abstract class BsUsbCell {

abstract val temperature: Int
abstract val level: Int
abstract val current: Int
abstract val mode: Int
abstract val smoothing: Int
abstract val firmwareVersion: Int
abstract val networkAddress: Int
abstract val rssi: Int
abstract val vbat: Int
abstract val deviceName: String
abstract val lastPackageTime: Int
abstract val networkMask: String
abstract val networkMaskBinary: String
abstract val deviceType: Int
abstract val macAddress: String
abstract val light: Int?
abstract val pressure: Int?
abstract val byteSelectOutputParams: Int?

abstract val deviceIndex: Int
abstract val enabled: Boolean
abstract val additionalEnabled: Boolean
abstract val additionalNetworkAddress: Int
abstract val serialNumber: String
abstract val unavailableNetworkAddresses: Array<Int>

override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BsUsbCell) return false

    // Every other field is ignored, so a cell re-parsed with new readings compares equal to the
    // earlier cell with the same index and replaces it in hashed collections.
    if (deviceIndex != other.deviceIndex) return false

    return true
}

override fun hashCode(): Int {
    // Returns the index itself, which keeps hashCode consistent with equals.
    return deviceIndex
}

/**
 * These are deviceType codes. The parser in this package stores 0, which is TYPE_DISABLE, when a
 * device name contains "000000".
 */
companion object {
    const val TYPE_DISABLE = 0x00
    const val TYPE_TD = 0x01
    const val TYPE_TT = 0x02
    const val TYPE_TL = 0x03
    const val TYPE_DU = 0x04
    const val TYPE_TH = 0x05
    const val TYPE_LS = 0x06
    const val TYPE_TD_ENCRYPTION = 0xFE
    const val TYPE_TD_150_BLE_TW = 0x08
    const val TYPE_TH_NEW_FW = 0x09

}


}
