package ru.peltera.config.device

/**
 * Stand-in for the advertising base on the USB-RS485 bus: four [cells] (virtual devices), each at
 * its own network address, and the base itself at address 0. At 0 it answers a6 with its online
 * data as the app parses it for firmware > 238: four 38-byte cell blocks (temperature, level,
 * current, mode, smoothing, firmware, network address, rssi, vbat, 9-byte name, last packet, network
 * mask, type, MAC, light, pressure, output byte). The master (cell 1) answers fc (serial number,
 * [firmware]), ec (sets [mask]: bits 0-2 attach cells 2-4, bits 3-6 the additional addresses of
 * cells 1-4) and e4 (enters [dfu] mode, no answer). Each cell answers ea (attaches the sensor named
 * by the content, "TD_000000" detaches; answer 8a), a7 (its encryption password) and fb (its new
 * address, no answer); f7/f8 as on every bus sensor.
 */
class UsbBaSensor : UsbSensor(0) {
    var serialNumber = 2001
    var firmware = 240
    var mask = 0x01
    var dfu = false
    val cells = listOf(Cell(1, "TD_123456"), Cell(3, "TH_654321"), Cell(5, DETACHED), Cell(7, DETACHED))

    override fun busAddresses() = cells.map { it.address } + address

    override fun answer(command: Int, content: ByteArray): UsbReply? = when (command) {
        0xA6 -> UsbReply(0xA6, cells.flatMap { it.block().toList() }.toByteArray())
        else -> passwordCommand(command, content)
    }

    override fun answer(address: Int, command: Int, content: ByteArray): UsbReply? {
        val cell = cells.firstOrNull { it.address == address } ?: return answer(command, content)
        return when {
            command == 0xEA -> UsbReply(0x8A).also { cell.name = String(content) }
            command == 0xA7 -> UsbReply(0xA7).also { cell.encryptionPassword = content.u32() }
            command == 0xFB -> { cell.address = content.first().toInt() and 0xFF; null }
            cell !== cells[0] -> passwordCommand(command, content)
            command == 0xFC -> UsbReply(0xFC, le(serialNumber, 4) + le(firmware, 2))
            command == 0xEC -> UsbReply(0xEC).also { mask = content.first().toInt() and 0xFF }
            command == 0xE4 -> { dfu = true; null }
            else -> passwordCommand(command, content)
        }
    }

    inner class Cell(var address: Int, var name: String) {
        var encryptionPassword: Int? = null
        var level = 512

        /** Sensor type the base reports for the name's prefix (TD 1, TL 3, DU 4, TH 5). */
        private val type get() = listOf("", "TD_", "", "TL_", "DU_", "TH_").indexOf(name.take(3)).coerceAtLeast(0)

        fun block(): ByteArray =
            byteArrayOf(22) + le(level, 2) + ByteArray(4) + byteArrayOf(0, 0, 0x82.toByte(), address.toByte(), 0xC4.toByte(), 36) +
                name.padEnd(9, ' ').take(9).toByteArray() + byteArrayOf(1, mask.toByte(), type.toByte()) +
                ("c0ffee" + name.takeLast(6)).chunked(2).map { it.toInt(16).toByte() } + ByteArray(7)
    }

    companion object {
        const val DETACHED = "TD_000000"
    }
}
