package ru.peltera.config.device

/**
 * Stand-in for a TW sensor over BLE (prefix TW_): a TD with an RS-485 output. Besides the TD
 * commands it answers GA with its RS-485 settings (BR, PAR, NA), output limits (HV, LV) and
 * clock (TS), SN (network address, or baud rate and parity) and SV (upper and lower limit).
 */
class TwBleSensor(name: String = "TW_000301", address: String = "C4:7F:51:00:03:01") : TdBleSensor(name, address) {
    var baudRate = 19200
    var parity = "NOE"
    var networkAddress = 1
    var upperLimit = 10.0f
    var lowerLimit = 0.0f
    var voltage = 12.1f
    var deviceType = 8
    var frequency = 0

    init {
        deviceId = "TW"
    }

    override fun manufacturerData(): ByteArray =
        byteArrayOf(8) + le(level, 2) + byteArrayOf(0, temperature.toByte(), firmware.toByte()) + le(cnt, 4) + le(mode, 2)

    override fun allData(): List<Pair<String, Any?>> = listOf(
        "SE" to serialNumber, "VV" to firmware, "VD" to deviceType, "UL" to level, "US" to cnt, "UT" to temperature,
        "UV" to voltage, "LK" to empty, "HK" to full, "WM" to mode, "EM" to encryption, "BR" to baudRate,
        "PAR" to parity, "NA" to networkAddress, "HV" to upperLimit, "LV" to lowerLimit, "UF" to frequency,
        "TS" to unixTime
    )

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "SN" -> lock.guard(command, "ANO", "ANE") {
            command.int("NA")?.let { networkAddress = it }
            command.int("BR")?.let { baudRate = it }
            command["PAR"]?.let { parity = it }
        }
        "SV" -> lock.guard(command, "AVO", "AVE") {
            command.float("HV")?.let { upperLimit = it }
            command.float("LV")?.let { lowerLimit = it }
        }
        else -> super.answer(command)
    }
}
