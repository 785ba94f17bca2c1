package ru.peltera.config.device

/**
 * Stand-in for a TD fuel-level sensor over BLE (prefix TD_): a measured period [cnt] between the
 * calibrated [empty] and [full] periods gives the level; GA reads the state, SD/SW/SX/ST/SF/SM/SA/
 * SZ/PR write it, SP handles the password, GF reads the conversion table SF wrote, GL streams the
 * black box ([blackBox]: a time and its level and temperature values per package), SM clears it.
 */
open class TdBleSensor(name: String = "TD_000101", address: String = "C4:7F:51:00:01:01") : BleSensor(name, address) {
    var serialNumber = 101
    var firmware = 0x86
    var deviceId = "TD150"
    var cnt = 40000
    var empty = 20000
    var full = 60000
    var mode = 0
    var temperature = 21
    var vbat = 3.6f
    var angle = 0
    var unixTime = 1_700_000_000L
    var encryption = false
    var calibrationStable = true
    var tarirovkaStable = true
    var probeMac = "000000000000"
    var probePassword = 0
    var probeMode = 0
    var probeStatus = 0
    var probeFactor = 1.0f
    var fastCalibration = false
    var reboots = 0
    var blackBoxCleared = 0

    /** Black box: per package, its time and the values recorded (level, temperature, …). */
    val blackBox = mutableListOf<Pair<Long, List<Int>>>()

    /** Conversion table: level to litres, as the last SF with FLn/FTn wrote it. */
    val table = mutableListOf<Pair<Int, Int>>()

    val maxLevel: Int get() = if (mode and 0x8000 != 0) 4095 else 1023

    /** Level from the measured period, clamped to 0..[maxLevel]. */
    val level: Int
        get() = if (full == empty) 0
        else ((cnt - empty).toLong() * maxLevel / (full - empty)).toInt().coerceIn(0, maxLevel)

    override fun manufacturerData(): ByteArray =
        byteArrayOf(1) + le(level, 2) + byteArrayOf((vbat * 10).toInt().toByte(), temperature.toByte(), firmware.toByte()) +
            le(cnt, 4) + byteArrayOf(if (maxLevel == 4095) 0x80.toByte() else 0, 0x00)

    protected open fun allData(): List<Pair<String, Any?>> = listOf(
        "UD" to deviceId, "SE" to serialNumber, "VV" to firmware, "UL" to level, "US" to cnt, "UN" to angle,
        "UT" to temperature, "VB" to vbat, "LK" to empty, "HK" to full, "USS" to calibrationStable,
        "UlS" to tarirovkaStable, "WM" to mode, "TS" to unixTime, "EM" to encryption, "ZMC" to probeMac,
        "ZPW" to probePassword, "ZMD" to probeMode, "ZUCS" to probeStatus, "ZUL" to probeFactor
    )

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> reply("AGA", allData())
        "SP" -> lock.handle(command)
        "SD" -> when {
            command.has("SL") -> calibrated(command, "ASL", "LK") { empty = cnt }
            command.has("SH") -> calibrated(command, "ASH", "HK") { full = cnt }
            else -> lock.guard(command, "ADO", "ADE") {
                command.int("LK")?.let { empty = it }
                command.int("HK")?.let { full = it }
            }
        }
        "SW" -> lock.guard(command, "AWO", "AWE") { command.int("WM")?.let { mode = it } }
        "SX" -> lock.guard(command, "ASEO", "ASEE") { command.int("EM")?.let { encryption = it == 1 } }
        "ST" -> lock.guard(command, "ATO", "ATE") { command["TS"]?.toLongOrNull()?.let { unixTime = it } }
        "SM" -> lock.guard(command, "ASMO", "ASME") { blackBoxCleared++; blackBox.clear() }
        "GL" -> if (lock.accepts(command)) { sendLog(blackBox); null } else "AGLE,PW:1:NO"
        "GS" -> "AGS"
        "SA" -> lock.guard(command, "ASA", "ASE") { angle = 0 }
        "SZ" -> lock.guard(command, "AZO", "AZE") {
            command["ZMC"]?.let { probeMac = it }
            command.int("ZPW")?.let { probePassword = it }
            command.int("ZMD")?.let { probeMode = it }
        }
        "SF" -> lock.guard(command, "AFO", "AFE") {
            val levels = command.indexed("FL")
            if (levels.isEmpty()) {
                fastCalibration = true
            } else {
                val litres = command.indexed("FT")
                table.clear()
                levels.keys.sorted().forEach { i -> table += levels.getValue(i).toInt() to (litres[i]?.toInt() ?: 0) }
            }
        }
        "GF" -> if (lock.accepts(command)) {
            reply("AGF", table.flatMapIndexed { i, (l, t) -> listOf("FL${i + 1}" to l, "FT${i + 1}" to t) })
        } else "AGE,PW:1:NO"
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }

    /** Calibration at the current period: "[head],<key>:1:<value>" or a failure when the password is wrong. */
    protected fun calibrated(command: SensorCommand, head: String, key: String, change: () -> Unit): String =
        if (lock.accepts(command)) {
            change()
            reply(head, key to if (key == "LK") empty else full)
        } else "${head.dropLast(1)}E,PW:1:NO"
}
