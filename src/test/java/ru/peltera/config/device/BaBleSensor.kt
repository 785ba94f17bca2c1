/*
 * Simulates a base unit that answers text commands with keyed reply lines built from its own
 * fields, so a test can set fields, send commands and check both the replies and the state that
 * writes leave behind. Reads pass cell and output fields through cellData and reply, which drops
 * null values. Writes go through lock.guard, which runs the change only when the password check
 * passes and otherwise leaves every field untouched. Cell and output indices come straight from
 * key suffixes such as DN3, so an index outside 0..9 for cells or 0..39 for outputs throws instead
 * of answering.
 */
package ru.peltera.config.device

/**
 * Stand-in for an advertising base over BLE (prefix BA_), also in its BS-Reader role. It keeps 10
 * cells (a sensor attached by name or MAC, with the readings the base relays), its RS-232 output,
 * 40 RS-485 (LLS) outputs and, as a reader, the beacon tags it hears and its filters. GA reads all
 * cells or ("GA,DN:1:n") one cell; SD/SM attach or detach, SA enters a cell's encryption
 * password, ST sets the RS-232 output, SN the LLS outputs, GN reads them; GT, SI, SV, SR are the
 * reader's; TU, PR, SP as on every sensor.
 */
class BaBleSensor(name: String = "BA_000901", address: String = "C4:7F:51:00:09:01") : BleSensor(name, address) {
    var serialNumber = 901
    var firmware = 240
    /**
     * Reported only by GT.
     */
    var deviceType = 16
    var rs232Period = 10
    var rs232Mode = 4
    /**
     * Set by TU and never cleared here.
     */
    var testMode = false
    /**
     * Counts only PR commands that pass the password check.
     */
    var reboots = 0

    /**
     * A cell counts as attached while its type is not 0. Detaching resets type, name, mac and
     * level but keeps temperature, battery, rssi, RS-232 function and password.
     */
    class Cell {
        var type = 0
        var name = ""
        var mac = "000000000000"
        /**
         * Null readings are omitted from replies, since reply skips nulls.
         */
        var level: Int? = null
        var temperature: Float? = null
        var batteryVoltage: Int? = null
        var rssi: Int? = null
        var rs232Function = 0
        var encryptionPassword: String? = null
        /**
         * Reported as CF and cleared by SA; nothing here sets it, so a test does.
         */
        var needsEncryptionPassword = false
    }

    class Lls(var networkAddress: Int = 0, var function: Int = 0, var sensorCell: Int = 0)

    class Tag(var uuid: String, var major: String, var minor: String, var rssi: Int)

    /**
     * Ten cells, indexed 0..9 as in the DN0..DN9 keys.
     */
    val cells = List(10) { Cell() }
    val lls = List(40) { Lls() }
    /**
     * Filled by tests; GT numbers the tags by list position.
     */
    val tags = mutableListOf<Tag>()
    var tagsInWindow = 3
    var tagsThreshold = 1
    var signalThreshold = -90
    var maxSignalTags = 5
    var timeWindow = 10
    var filterState = 0
    var signalFilterState = 0
    var readerNetworkAddress = 1
    var tagHealthTime = 60

    /** Sensor type code from its name, as the base learns it from the sensor's advertisements. */
    private fun typeOf(sensorName: String) = when (sensorName.take(3)) {
        "TD_" -> 1; "TL_" -> 3; "DU_" -> 4; "TH_" -> 5; "TW_" -> 8; "TQ_" -> 0x0A; else -> 0
    }

    /**
     * The second byte counts attached cells: two cells with a nonzero type give 2.
     */
    override fun manufacturerData(): ByteArray =
        byteArrayOf(0x10, cells.count { it.type != 0 }.toByte(), 0, 0, 0, firmware.toByte()) + ByteArray(6)

    /**
     * An empty name becomes null, so DN is left out for a free cell. Cell 3 yields VD3, DM3 and so
     * on.
     */
    private fun cellData(n: Int): List<Pair<String, Any?>> = cells[n].let { c ->
        listOf(
            "VD$n" to c.type, "DN$n" to c.name.ifEmpty { null }, "DM$n" to c.mac, "UL$n" to c.level,
            "UT$n" to c.temperature, "VB$n" to c.batteryVoltage, "RS$n" to c.rssi, "TL$n" to c.rs232Function,
            "CF$n" to c.needsEncryptionPassword
        )
    }

    /**
     * With DN, GA answers a single cell and omits VV. For example, "GA,DN:1:2" gives int("DN") =
     * 2, so the reply carries SE, TS, TF and cell 2's keys only.
     */
    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> command.int("DN")?.let { n ->
            reply("AGA", listOf("SE" to serialNumber, "TS" to rs232Period, "TF" to rs232Mode) + cellData(n))
        } ?: reply("AGA", listOf("SE" to serialNumber, "VV" to firmware, "TS" to rs232Period, "TF" to rs232Mode) + cells.indices.flatMap { cellData(it) })
        "GD" -> reply("AGD", cells.indices.flatMap { n -> listOf("UL$n" to cells[n].level, "RS$n" to cells[n].rssi) })
        "GN" -> reply(
            "AGN", lls.flatMapIndexed { i, l -> listOf("NA$i" to l.networkAddress, "NF$i" to l.function, "NDA$i" to l.sensorCell) } +
                listOf("TT" to tagHealthTime)
        )
        "SP" -> lock.handle(command)
        "SM" -> lock.guard(command, "AMO", "AME") {
            command.indexed("DM").forEach { (n, mac) -> cells[n].mac = mac }
        }
        "SD" -> {
            val names = command.indexed("DN")
            // Detach replies are chosen only when every given name is "0", which includes the case
            // where no DN keys are sent. A mixed command answers ADNO yet still detaches the cells
            // named "0".
            val detach = names.values.all { it == "0" }
            lock.guard(command, if (detach) "ADO" else "ADNO", if (detach) "ADE" else "ADNE") {
                names.forEach { (n, sensorName) ->
                    if (sensorName == "0") cells[n].apply { type = 0; name = ""; mac = "000000000000"; level = null }
                    else cells[n].apply { name = sensorName; type = typeOf(sensorName) }
                }
            }
        }
        "SA" -> lock.guard(command, "AAO", "AAE") {
            // Entering a password also clears the cell's CF flag.
            command.indexed("PA").forEach { (n, pw) -> cells[n].encryptionPassword = pw; cells[n].needsEncryptionPassword = false }
        }
        "ST" -> lock.guard(command, "ATO", "ATE") {
            command.int("TS")?.let { rs232Period = it }
            command.int("TF")?.let { rs232Mode = it }
            command.indexed("TL").forEach { (n, f) -> cells[n].rs232Function = f.toInt() }
        }
        "SN" -> lock.guard(command, "ANO", "ANE") {
            // Each key family is applied separately, so a command may set any subset of an
            // output's three fields.
            command.indexed("NA").forEach { (i, v) -> lls[i].networkAddress = v.toInt() }
            command.indexed("NF").forEach { (i, v) -> lls[i].function = v.toInt() }
            command.indexed("NDA").forEach { (i, v) -> lls[i].sensorCell = v.toInt() }
        }
        "GT" -> reply(
            "AGT", listOf(
                "SE" to serialNumber, "VV" to firmware, "VD" to deviceType, "RN" to tagsInWindow, "LC" to tagsThreshold,
                "RU" to signalThreshold, "MC" to maxSignalTags, "TW" to timeWindow, "RF" to signalFilterState,
                "IS" to filterState
            ) + tags.flatMapIndexed { i, t -> listOf("ID$i" to t.uuid, "RS$i" to t.rssi, "MJ$i" to t.major, "MN$i" to t.minor) }
        )
        "SI" -> lock.guard(command, "AIO", "AIE") { command.int("FS")?.let { filterState = it } }
        "SV" -> lock.guard(command, "AVO", "AVE") {
            command.int("FS")?.let { signalFilterState = it }
            command.int("TH")?.let { signalThreshold = it }
            // TW comes before RN here, but the order does not matter because each key writes its
            // own field.
            command.int("TW")?.let { timeWindow = it }
            command.int("RN")?.let { tagsInWindow = it }
            command.int("LC")?.let { tagsThreshold = it }
            command.int("MC")?.let { maxSignalTags = it }
        }
        "SR" -> lock.guard(command, "ARO", "ARE") {
            command.int("TT")?.let { tagHealthTime = it }
            // TA0 updates both the reader address and output 0's network address, so a following
            // GN shows the same value.
            command.int("TA0")?.let { readerNetworkAddress = it; lls[0].networkAddress = it }
        }
        "TU" -> { testMode = true; "TEST ON" }
        "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
        else -> null
    }
}
