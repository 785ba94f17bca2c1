/*
 * Splits a sensor byte array into eight slave entries. Bytes 0 to 7 give each slave's enabled
 * flag, and bytes 8 to 15 give its address. Entries are paired by index.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.internal.util.toHexString

class SensorTd600UsbSlaveContainer(slaveByteArray: ByteArray) {

    val slaveSensors: List<Pair<Boolean, Int?>> = mapToSlaveSensorsList(slaveByteArray)

    /**
     * copyOfRange throws if the array is shorter than 16 bytes, and bytes after index 15 are
     * ignored.
     */
    private fun mapToSlaveSensorsList(slaveByteArray: ByteArray): List<Pair<Boolean, Int?>> {
        val slaveEnabledOwnBytes = slaveByteArray.copyOfRange(0, 8)
        // A slave counts as enabled only when its byte's hex text parses to exactly 1.
        val slaveEnabled = slaveEnabledOwnBytes.map { it.toHexString().toIntOrNull(16) == 1 }
        val slaveAddressFromByte = slaveByteArray.copyOfRange(8, 16)
        // An address is null when its hex text does not parse.
        val slaveAddress = slaveAddressFromByte.map { it.toHexString().toIntOrNull(16) }
        return slaveEnabled.mapIndexed { index, b -> Pair(b, slaveAddress[index]) }
    }

    override fun toString(): String {
        return slaveSensors.joinToString(", ")
    }
}
