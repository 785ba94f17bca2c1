package ru.peltera.config.device

/**
 * Stand-in for a TD-Online sensor over BLE (prefix TO_): a TD with a GSM/GPS tracker. Besides the
 * TD commands it answers GA with the password, SL/SH (calibrate empty/full at the current period),
 * SON/SOF (engine on/off calibration) and the tracker settings SGSM, SGPS and SADI, all kept in
 * its own state (the GPS position in NMEA form, ddmm.mm). GB streams the last BL packages of
 * [blackBox] ("GBO,TR:1:n,SR:1:n", then one "AGB,B:<package>:<place>:<time>,v,v,…" per package),
 * GL the last LL records of [logger] ("GLO,…", then "AGL,L:<package>:<place>:<time>,<text>");
 * SM clears both.
 */
class TdOnlineBleSensor(name: String = "TO_000201", address: String = "C4:7F:51:00:02:01") : TdBleSensor(name, address) {
    var engineOn = 0
    var engineOff = 0
    var accessPoint = "internet"
    var userName = "gsm"
    var gsmPassword = "gsm"
    var pinCode = 0
    var ntpServer = "pool.ntp.org"
    var roaming = 0
    var messaging = 1
    var server = "tracker.local"
    var port = 5050
    var serverPassword = 0
    var connectionType = "TCP"
    var uid = "000201"
    var angleThreshold = 15
    var speedThreshold = 10
    var period = 60
    var minPeriod = 10
    var multiplier = 2
    var imei = "860000000000201"

    /** Logger: per record, its time and its text (e.g. "lat,lon,speed"). */
    val logger = mutableListOf<Pair<Long, String>>()

    init {
        deviceId = "TDO"
    }

    override fun allData(): List<Pair<String, Any?>> = listOf(
        "UD" to deviceId, "SE" to serialNumber, "VV" to firmware, "UL" to level, "US" to cnt, "UA" to angle,
        "UT" to temperature, "VB" to vbat, "LK" to empty, "HK" to full, "WM" to mode, "TS" to unixTime,
        "ONK" to engineOn, "OFK" to engineOff, "APN" to accessPoint, "UNAME" to userName, "APWD" to gsmPassword,
        "PIN" to pinCode, "NTP" to ntpServer, "ROUM" to roaming, "UBB" to messaging, "URL" to server,
        "PORT" to port, "SPWD" to serverPassword, "TYPE" to connectionType, "UUID" to uid,
        "DCOG" to angleThreshold, "DSPEED" to speedThreshold, "AINT" to period, "MINT" to minPeriod,
        "MULT" to multiplier, "IMEI" to imei, "RSSI" to "-71", "SIU" to "7", "SNR" to "40", "HDOP" to "1.1",
        "LAT1" to 5545.06f, "LAT2" to "N", "LON1" to 3736.6f, "LON2" to "E"
    )

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> if (lock.accepts(command)) reply("AGA", allData()) else "AGE,PW:1:NO"
        "SL" -> calibrated(command, "ASL", "LK") { empty = cnt }
        "SH" -> calibrated(command, "ASH", "HK") { full = cnt }
        "SON" -> lock.guard(command, "ASONO", "ASONE") { command.int("ONK")?.let { engineOn = it } }
        "SOF" -> lock.guard(command, "ASOFO", "ASOFE") { command.int("OFK")?.let { engineOff = it } }
        "SGSM" -> lock.guard(command, "AGSMO", "AGSME") {
            command["APN"]?.let { accessPoint = it }
            command["UNAME"]?.let { userName = it }
            command["APWD"]?.let { gsmPassword = it }
            command.int("PIN")?.let { pinCode = it }
            command["NTP"]?.let { ntpServer = it }
            command.int("ROUM")?.let { roaming = it }
            command.int("UBB")?.let { messaging = it }
            command["URL"]?.let { server = it }
            command.int("PORT")?.let { port = it }
            command.int("SPWD")?.let { serverPassword = it }
            command["TYPE"]?.let { connectionType = it }
            command["UUID"]?.let { uid = it }
        }
        "SGPS" -> lock.guard(command, "AGPSO", "AGPSE") {
            command.int("DCOG")?.let { angleThreshold = it }
            command.int("DSPEED")?.let { speedThreshold = it }
        }
        "SADI" -> lock.guard(command, "AADIO", "AADIE") {
            command.int("AINT")?.let { period = it }
            command.int("MINT")?.let { minPeriod = it }
            command.int("MULT")?.let { multiplier = it }
        }
        "GB" -> if (lock.accepts(command)) {
            stream("GBO", "AGB,B", blackBox.takeLast(command.int("BL") ?: 0).map { (t, v) -> t to v.joinToString(",") }); null
        } else "AGBE,PW:1:NO"
        "GL" -> if (lock.accepts(command)) {
            stream("GLO", "AGL,L", logger.takeLast(command.int("LL") ?: 0)); null
        } else "AGLE,PW:1:NO"
        "SM" -> super.answer(command)?.also { if (it.startsWith("ASMO")) logger.clear() }
        else -> super.answer(command)
    }

    /** A header "[head],TR:1:n,SR:1:n", then one "[row]:<package>:<place>:<time>,<text>" per record. */
    private fun stream(head: String, row: String, records: List<Pair<Long, String>>) {
        send("$head,TR:1:${records.size},SR:1:${records.size}")
        records.forEachIndexed { i, (time, text) -> send("$row:${i + 1}:${i + 1}:$time,$text") }
    }
}
