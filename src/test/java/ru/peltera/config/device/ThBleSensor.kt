package ru.peltera.config.device

/**
 * Stand-in for a TH sensor over BLE (prefix TH_): temperature, humidity, light, pressure,
 * magnetic field and two door inputs. GA reads them with its clock and data format; SW writes
 * the data format, ST the clock, PR reboots, SP handles the password; GL streams the black box
 * ([blackBox]: a time and up to two records of temperature, pressure, light, humidity and magnetic
 * field per package), GS stops, SM clears it.
 */
class ThBleSensor(name: String = "TH_000601", address: String = "C4:7F:51:00:06:01") : BleSensor(name, address) {
    var serialNumber = 601
    var firmware = 23
    var deviceId = "TH"
    var vbat = 3.0f
    /** Tenths of a degree. */
    var temperature = 215
    /** Tenths of a percent. */
    var humidity = 455
    var light = 320
    var pressure = 100_800
    var magneticField = false
    var doorFirstOpen = false
    var doorSecondOpen = true
    var dataFormat = 1
    var unixTime = 1_700_000_000L
    var blackBoxCleared = 0

    /** Black box: per package, its time and its values (five per record). */
    val blackBox = mutableListOf<Pair<Long, List<Int>>>()
    var reboots = 0

    override fun manufacturerData(): ByteArray =
        byteArrayOf(5) + le(temperature, 2) + le(light, 2) + le(humidity, 2) + le(pressure - 55000, 2) +
            byteArrayOf(dataFormat.toByte(), (vbat * 10).toInt().toByte(), firmware.toByte())

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> reply(
            "AGA", "UD" to deviceId, "SE" to serialNumber, "VV" to firmware, "VB" to vbat,
            "UT" to temperature / 10f, "UH" to humidity / 10f, "LM" to light, "UP" to pressure,
            "HS" to magneticField, "DI1" to (if (doorFirstOpen) 0 else 1), "DI2" to (if (doorSecondOpen) 0 else 1),
            "AM" to dataFormat, "TS" to unixTime
        )
        "SP" -> lock.handle(command)
        "SW" -> lock.guard(command, "AWO", "AWE") { command.int("AM")?.let { dataFormat = it } }
        "ST" -> lock.guard(command, "ATO", "ATE") { command["TS"]?.toLongOrNull()?.let { unixTime = it } }
        "SM" -> lock.guard(command, "ASMO", "ASME") { blackBoxCleared++; blackBox.clear() }
        "GL" -> if (lock.accepts(command)) { sendLog(blackBox); null } else "AGLE,PW:1:NO"
        "GS" -> "AGS"
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }
}
