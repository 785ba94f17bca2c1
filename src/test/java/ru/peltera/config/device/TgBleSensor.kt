/*
 * Simulates an IdTag beacon whose GA reply and advertising bytes both read the same vars. The
 * password-guarded writes SF, SM and SI each store their own fields and also switch the beacon
 * format. SX and SJ set mode and power directly, so a test checks the vars after each command.
 */
package ru.peltera.config.device

/**
 * Stand-in for an IdTag beacon over BLE (prefix TG_): GA reads its beacon settings; SF (Eddystone
 * UID), SM (Eddystone URL), SI (iBeacon), SV (advertising interval), SX (operating mode) and SJ
 * (signal power) write them; PR reboots; SP handles the password.
 */
class TgBleSensor(name: String = "TG_000801", address: String = "C4:7F:51:00:08:01") : BleSensor(name, address) {
    var serialNumber = "000801"
    var firmware = 5
    var deviceType = 7
    var vbat = 3.0f
    var mode = 0
    var interval = 1000
    var signalPower = 4
    var namespaceId = "00112233445566778899"
    var instanceId = "AABBCCDDEEFF"
    var urlPrefix = 1
    var url = "example.com"
    var uuid = "E2C56DB5DFFB48D2B060D0F5A71096E0"
    var major = "0001"
    var minor = "0002"
    var reboots = 0

    /**
     * mode and signalPower go into the advertising bytes, so any later SF, SM, SI, SX or SJ
     * changes what is advertised.
     */
    override fun manufacturerData(): ByteArray =
        byteArrayOf(7, mode.toByte(), signalPower.toByte(), 0, 0, firmware.toByte()) + ByteArray(6)

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> reply(
            "AGA", "VD" to deviceType, "SE" to serialNumber, "VV" to firmware, "VB" to vbat, "SW" to mode,
            "IN" to interval, "TX" to signalPower, "RS" to rssi, "NM" to namespaceId, "IS" to instanceId,
            "TP" to urlPrefix, "UR" to url, "IB" to uuid, "MJ" to major, "MN" to minor
        )
        "SP" -> lock.handle(command)
        "SF" -> lock.guard(command, "AFO", "AFE") {
            command["NM"]?.let { namespaceId = it }
            command["IS"]?.let { instanceId = it }
            // SF, SM and SI set mode to 1, 2 and 0 even when they carry no fields, so the last of
            // these commands sent decides the format.
            mode = 1
        }
        "SM" -> lock.guard(command, "AMO", "AME") {
            command.int("TP")?.let { urlPrefix = it }
            command["UR"]?.let { url = it }
            mode = 2
        }
        "SI" -> lock.guard(command, "AIO", "AIE") {
            command["IB"]?.let { uuid = it }
            command["MJ"]?.let { major = it }
            command["MN"]?.let { minor = it }
            mode = 0
        }
        "SV" -> lock.guard(command, "AVO", "AVE") { command.int("IN")?.let { interval = it } }
        "SX" -> lock.guard(command, "AXO", "AXE") { command.int("SW")?.let { mode = it } }
        "SJ" -> lock.guard(command, "AJO", "AJE") { command.int("TX")?.let { signalPower = it } }
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }
}
