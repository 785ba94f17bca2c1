package ru.peltera.config.device

/**
 * Stand-in for a TL light and temperature tag over BLE (prefix TL_): GA reads light, temperature,
 * battery and its RS-485 settings; PR reboots; SP handles the password (also the default-password
 * check).
 */
class TlBleSensor(name: String = "TL_000701", address: String = "C4:7F:51:00:07:01") : BleSensor(name, address) {
    var serialNumber = 701
    var firmware = 7
    var deviceId = "TL"
    var vbat = 3.1f
    /** Tenths of a degree. */
    var temperature = 234
    var light = 512
    var networkAddress = 11
    var baudRate = 19200
    var parity = "NOE"
    var reboots = 0

    override fun manufacturerData(): ByteArray =
        byteArrayOf(3) + le(temperature, 2) + le(light, 2) +
            byteArrayOf((vbat * 10).toInt().toByte(), firmware.toByte()) + ByteArray(5)

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> reply(
            "AGA", "UD" to deviceId, "SE" to serialNumber, "VV" to firmware, "VB" to vbat,
            "UT" to temperature / 10, "UL" to light, "DL" to light, "NA" to networkAddress,
            "BR" to baudRate, "PAR" to parity
        )
        "SP" -> lock.handle(command)
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }
}
