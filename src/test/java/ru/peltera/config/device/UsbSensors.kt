package ru.peltera.config.device

/**
 * Stand-in for a TD fuel-level sensor on the USB-RS485 bus (TD-100, TD-150, TD-500 or, with
 * [TD600_DATA], TD-600: the models differ in the length of the f0 answer, which is how the app
 * tells them apart, and f0 names the model in its [model] byte). The measured period [cnt] between
 * [empty] and [full] gives the level. f0 reads the state, fc the serial number and firmware;
 * fa/f5 calibrate empty/full at the current period, ed/ec write empty/full, f2 the mode and
 * filtration bytes; f7/f8/fb as on every bus sensor.
 */
open class UsbTdSensor(address: Int = 1, private val dataLength: Int = TD100_DATA) : UsbSensor(address) {
    var temperature = 22
    var cnt = 40000
    var empty = 20000
    var full = 60000
    var mode = 0
    var smoothing = 0x05
    var serialNumber = 1201
    var firmware = 0x0215

    val maxLevel: Int get() = if (mode and 0x80 != 0) 4095 else 1023
    val level: Int
        get() = if (full == empty) 0
        else ((cnt - empty).toLong() * maxLevel / (full - empty)).toInt().coerceIn(0, maxLevel)

    protected open fun allData(): ByteArray =
        (byteArrayOf(temperature.toByte()) + le(level, 2) + le(cnt, 4) + le(empty, 4) + le(full, 4) +
            byteArrayOf(0, 0, mode.toByte(), 0, smoothing.toByte())).copyOf(dataLength).also { it[model.first] = model.second.toByte() }

    /** Where the model byte sits by answer length, and its value (the app reads its hex digits as decimal). */
    private val model: Pair<Int, Int>
        get() = when (dataLength) { TD100_DATA -> 18 to 0x02; TD500_DATA -> 20 to 0x01; TD150_DATA -> 24 to 0x03; else -> 24 to 0x60 }

    override fun answer(command: Int, content: ByteArray): UsbReply? = when (command) {
        0xF0 -> UsbReply(0xF0, allData())
        0xFC -> UsbReply(0xFC, le(serialNumber, 4) + le(firmware, 2))
        0xFA -> guard(0xFA, le(cnt, 4)) { empty = cnt }
        0xF5 -> guard(0xF5, le(cnt, 4)) { full = cnt }
        0xED -> guard(0xED) { empty = content.u32() }
        0xEC -> guard(0xEC) { full = content.u32() }
        0xF2 -> guard(0xF2) { if (content.size >= 2) { mode = content[0].toInt() and 0xFF; smoothing = content[1].toInt() and 0xFF } }
        else -> passwordCommand(command, content)
    }

    companion object {
        const val TD100_DATA = 20
        const val TD500_DATA = 21
        const val TD150_DATA = 25
        const val TD600_DATA = 41
    }
}

/**
 * Stand-in for a DU-180 angle sensor on the USB-RS485 bus: f0 reads angle, angles, mode and
 * delays (24 data bytes: the DU length); f1 takes the zero, fa/f5 write the bottom/top angle,
 * e2/e3 the delays, e0/e1 the bucket-mode delays (unanswered: the app awaits nothing), f2 the mode;
 * f7/f8/fb as on every bus sensor.
 */
class UsbDuSensor(address: Int = 2) : UsbSensor(address) {
    var rawAngle = 40
    var zero = 0
    var bottomAngle = 10
    var topAngle = 30
    var mode = 1
    var inclusionDelayLadle = 1
    var shutdownDelayLadle = 1
    var inclusionDelay = 2
    var shutdownDelay = 3
    var serialNumber = 1801
    var firmware = 0x0104

    val angle: Int get() = rawAngle - zero

    override fun answer(command: Int, content: ByteArray): UsbReply? = when (command) {
        0xF0 -> UsbReply(
            0xF0,
            byteArrayOf(0, angle.toByte()) + ByteArray(5) + le(bottomAngle, 4) + le(topAngle, 4) + ByteArray(2) +
                byteArrayOf(mode.toByte(), inclusionDelayLadle.toByte(), shutdownDelayLadle.toByte()) +
                le(inclusionDelay, 2) + le(shutdownDelay, 2)
        )
        0xFC -> UsbReply(0xFC, le(serialNumber, 4) + le(firmware, 2))
        0xF1 -> guard(0xF1) { zero = rawAngle }
        0xFA -> guard(0xFA) { bottomAngle = content.value() }
        0xF5 -> guard(0xF5) { topAngle = content.value() }
        0xE2 -> guard(0xE2) { inclusionDelay = content.value() }
        0xE3 -> guard(0xE3) { shutdownDelay = content.value() }
        0xE0 -> { guard(0xE0) { inclusionDelayLadle = content.value() }; null }
        0xE1 -> { guard(0xE1) { shutdownDelayLadle = content.value() }; null }
        0xF2 -> guard(0xF2) { mode = content.value() }
        else -> passwordCommand(command, content)
    }
}

/**
 * Stand-in for a TD-600: a TD with the 41-byte f0 answer whose bytes 25..40 are the cells (enable
 * flags of the main cell and the 7 child cells, then their addresses). With angle transmission on
 * (bit 0x10 of the filtration byte) it also answers f0 at [address] + 1, the angle as the level.
 * ad writes the cells and echoes them, aa takes the zero angle, ab the RS-232 frequency (unanswered).
 */
class UsbTd600Sensor(address: Int = 3) : UsbTdSensor(address, TD600_DATA) {
    var angle = 12
    var zeroAngle = 0
    var rs232Frequency = 0
    val cells = byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0) + ByteArray(8) { -1 }
    val transmitsAngle: Boolean get() = smoothing and 0x10 != 0

    override fun busAddresses() = if (transmitsAngle) listOf(address, address + 1) else listOf(address)

    override fun allData(): ByteArray = super.allData().also { cells.copyInto(it, 25) }

    override fun answer(address: Int, command: Int, content: ByteArray): UsbReply? = when {
        address == this.address -> answer(command, content)
        command == 0xF0 -> UsbReply(0xF0, allData().also { le(angle - zeroAngle, 2).copyInto(it, 1) })
        else -> null
    }

    override fun answer(command: Int, content: ByteArray): UsbReply? = when (command) {
        0xAD -> guard(0xAD, content) { content.copyInto(cells, 0, 0, minOf(content.size, cells.size)) }
        0xAA -> guard(0xAA) { zeroAngle = angle }
        0xAB -> { guard(0xAB) { rs232Frequency = content.value() }; null }
        else -> super.answer(command, content)
    }
}

/** A written value: the content read big-endian, whatever its length. */
private fun ByteArray.value(): Int = fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }
