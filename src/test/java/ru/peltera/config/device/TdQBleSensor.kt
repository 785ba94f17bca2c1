/*
 * Simulates a TDQ sensor answering the app's text commands: GA returns every field as key/value
 * pairs, SH and SL store a period behind the password, and the advertising bytes come from the
 * measuring part, temperature and firmware. All state is in public vars, so a test sets them
 * before a read and checks them after a write.
 */
package ru.peltera.config.device

/**
 * Stand-in for a TDQ sensor over BLE (prefix TQ_): GA reads its state; SH/SL write the upper and
 * lower calibration periods the app measured, SX the advertising encryption, PR reboots, SP
 * handles the password.
 */
class TdQBleSensor(name: String = "TQ_000401", address: String = "C4:7F:51:00:04:01") : BleSensor(name, address) {
    var serialNumber = 401
    var firmware = 12
    var deviceId = "TDQ"
    var vbat = 3.5f
    var temperature = 19
    var lowerPeriod = 21000
    var upperPeriod = 58000
    var measuringPart = 33000
    var encryption = 0
    var correctionFactor = 100
    var fillingDetection = 0
    var upperCalibration = 0
    var lowerCalibration = 0
    var correctionStatus = 1
    var reboots = 0

    /**
     * temperature and firmware are each cut to one byte by toByte, and the block ends in six zero
     * bytes.
     */
    override fun manufacturerData(): ByteArray =
        byteArrayOf(0x0A) + le(measuringPart, 2) + byteArrayOf(0, temperature.toByte(), firmware.toByte()) + ByteArray(6)

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> reply(
            "AGA", "UD" to deviceId, "SE" to serialNumber, "VV" to firmware, "VB" to vbat, "UT" to temperature,
            "LK" to lowerPeriod, "HK" to upperPeriod, "US" to measuringPart, "EM" to encryption,
            "UL" to correctionFactor, "UZ" to fillingDetection, "ZHK" to upperCalibration,
            "ZLK" to lowerCalibration, "UCS" to correctionStatus
        )
        "SP" -> lock.handle(command)
        "SH" -> lock.guard(command, "ASH", "AHE") {
            // The working period and the calibration field always get the same HK value; without
            // HK neither changes.
            command.int("HK")?.let { upperPeriod = it; upperCalibration = it }
        }
        "SL" -> lock.guard(command, "ASL", "ALE") {
            command.int("LK")?.let { lowerPeriod = it; lowerCalibration = it }
        }
        "SX" -> lock.guard(command, "ASEO", "ASEE") { command.int("EM")?.let { encryption = it } }
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }
}
