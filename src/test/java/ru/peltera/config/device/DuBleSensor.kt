package ru.peltera.config.device

/**
 * Stand-in for a DU-180 angle sensor over BLE (prefix DU_): the [rawAngle] it measures, less the
 * zero that SA takes, is its angle; the trigger fires at or above the top angle. GA reads the
 * state; SD (angles/delta), ST (delays), SW (mode or level filtration), SXP (trigger values,
 * inclinometer and rotation types) write it; PR reboots, SP handles the password.
 */
class DuBleSensor(name: String = "DU_000501", address: String = "C4:7F:51:00:05:01") : BleSensor(name, address) {
    var serialNumber = 501
    var firmware = 104
    var deviceId = "DU180"
    var vbat = 3.4f
    var temperature = 18
    var rawAngle = 35
    var zero = 0
    var mode = 0
    var topAngle = 30
    var bottomAngle = 10
    var inclusionDelay = 2
    var shutdownDelay = 2
    var levelFiltration = 31
    var rotationType = 0
    var noTriggerValue = 0
    var reverseTriggerValue = 0
    var inclinometerType = 0
    var existTriggerValue = 1
    var pitch = 3
    var slant = -2
    var reboots = 0

    val angle: Int get() = rawAngle - zero
    val trigger: Int get() = if (angle >= topAngle) 1 else 0

    override fun manufacturerData(): ByteArray = byteArrayOf(
        4, mode.toByte(), trigger.toByte(), angle.toByte(), 0, temperature.toByte(), topAngle.toByte(), 0,
        bottomAngle.toByte(), 0, (vbat * 10).toInt().toByte(), firmware.toByte()
    )

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> reply(
            "AGA", "UD" to deviceId, "SE" to serialNumber, "VV" to firmware, "VB" to vbat, "RS" to rssi,
            "UN" to angle, "UL" to trigger, "WM" to mode, "HK" to topAngle, "LK" to bottomAngle,
            "TO" to inclusionDelay, "TF" to shutdownDelay, "FM" to levelFiltration, "XC" to rotationType,
            "XF" to noTriggerValue, "XL" to reverseTriggerValue, "XR" to inclinometerType,
            "XT" to existTriggerValue, "UPT" to pitch, "URO" to slant
        )
        "SP" -> lock.handle(command)
        "SD" -> lock.guard(command, "ADO", "ADE") {
            command.int("HK")?.let { topAngle = it }
            command.int("LK")?.let { bottomAngle = it }
        }
        "ST" -> lock.guard(command, "ATO", "ATE") {
            command.int("TO")?.let { inclusionDelay = it }
            command.int("TF")?.let { shutdownDelay = it }
        }
        "SW" -> if (command.has("FM")) {
            lock.guard(command, "AFO", "AFE") { levelFiltration = command.int("FM") ?: levelFiltration }
        } else {
            lock.guard(command, "AWO", "AWE") { command.int("WM")?.let { mode = it } }
        }
        "SXP" -> lock.guard(command, "ADO", "ADE") {
            command.int("XT")?.let { existTriggerValue = it }
            command.int("XF")?.let { noTriggerValue = it }
            command.int("XL")?.let { reverseTriggerValue = it }
            command.int("XR")?.let { inclinometerType = it }
            command.int("XC")?.let { rotationType = it }
        }
        "SA" -> lock.guard(command, "ASA", "ASE") { zero = rawAngle }
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }
}
