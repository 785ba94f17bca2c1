package ru.peltera.config.device

/**
 * Stand-in for an I5 display unit over BLE (prefix I5_): 10 cells (sensors attached by name, MAC
 * or network address, with the readings it shows, a calibration table each), windows showing a
 * cell, and its active/passive mode. GA reads all ("GA,DN:1:n": one cell, with its MS/TT flags),
 * GC<n> a cell's table, GW the windows; SD/SM/SL attach or detach, SK<n> writes a table, SW a
 * window, SL the mode, SQ the summation and table flags, GN/SN its 40 RS-485 (LLS) outputs; PR and SP as on every sensor.
 * Window and flag fields are sent as "KEY:value", the way the app reads them.
 */
class I5BleSensor(name: String = "I5_001001", address: String = "C4:7F:51:00:10:01") : BleSensor(name, address) {
    var serialNumber = 1001
    var firmware = 31
    var activeMode = 1
    var period = 60
    var reboots = 0

    class Cell {
        var type = 0
        var name = ""
        var mac = "000000000000"
        var networkAddress: Int? = null
        var wired = false
        var level: Int? = null
        var temperature: Float? = null
        var summation = false
        var useTable = false
        val table = MutableList(50) { 0 to 0 }
    }

    class Window(var mode: Int = 0, var cell: Int = 0)

    val cells = List(10) { Cell() }
    val windows = List(4) { Window() }
    val lls = List(40) { BaBleSensor.Lls() }

    private fun typeOf(sensorName: String) = when (sensorName.take(3)) {
        "TD_" -> 1; "TL_" -> 3; "DU_" -> 4; "TH_" -> 5; "TW_" -> 8; else -> 0
    }

    override fun manufacturerData(): ByteArray =
        byteArrayOf(0x11, cells.count { it.type != 0 || it.wired }.toByte(), 0, 0, 0, firmware.toByte()) + ByteArray(6)

    private fun cellData(n: Int): List<Pair<String, Any?>> = cells[n].let { c ->
        listOf(
            "VD$n" to c.type, "DN$n" to c.name.ifEmpty { null }, "DM$n" to c.mac, "SR$n" to (if (c.wired) 2 else 1),
            "DL$n" to c.networkAddress, "UL$n" to c.level, "UT$n" to c.temperature
        )
    }

    override fun answer(command: SensorCommand): String? = when (command.name) {
        "GA" -> command.int("DN")?.let { n ->
            reply("AGA", listOf("SE" to serialNumber) + cellData(n)) +
                ",MS$n:1:${if (cells[n].summation) 1 else 0},TT$n:${if (cells[n].useTable) 1 else 0}"
        } ?: reply(
            "AGA", listOf("SE" to serialNumber, "VV" to firmware, "LT" to activeMode, "LS" to period) +
                cells.indices.flatMap { cellData(it) + ("MS$it" to cells[it].summation) }
        )
        "GN" -> reply("AGN", lls.flatMapIndexed { i, l -> listOf("NA$i" to l.networkAddress, "NF$i" to l.function, "NDA$i" to l.sensorCell) })
        "SN" -> lock.guard(command, "ANO", "ANE") {
            command.indexed("NA").forEach { (i, v) -> lls[i].networkAddress = v.toInt() }
            command.indexed("NF").forEach { (i, v) -> lls[i].function = v.toInt() }
            command.indexed("NDA").forEach { (i, v) -> lls[i].sensorCell = v.toInt() }
        }
        "GW" -> "AGW" + windows.mapIndexed { i, w -> ",WF$i:${w.mode},WA$i:${w.cell}" }.joinToString("")
        "SP" -> lock.handle(command)
        "SM" -> lock.guard(command, "AMO", "AME") { command.indexed("DM").forEach { (n, mac) -> cells[n].mac = mac } }
        "SD" -> {
            val names = command.indexed("DN")
            val detach = names.values.all { it == "0" }
            lock.guard(command, if (detach) "ADO" else "ADNO", if (detach) "ADE" else "ADNE") {
                names.forEach { (n, sensorName) ->
                    if (sensorName == "0") cells[n].apply { type = 0; name = ""; mac = "000000000000"; wired = false; level = null }
                    else cells[n].apply { name = sensorName; type = typeOf(sensorName) }
                }
            }
        }
        "SL" -> lock.guard(command, "ANO", "ANE") {
            command.indexed("DL").forEach { (n, address) -> cells[n].networkAddress = address.toInt(); cells[n].wired = true }
            command.int("LT")?.let { activeMode = it }
            command.int("LS")?.let { period = it }
        }
        "SW" -> lock.guard(command, "AWO", "AWE") {
            command.indexed("WF").forEach { (i, mode) -> windows[i].mode = mode.toInt() }
            command.indexed("WA").forEach { (i, cell) -> windows[i].cell = cell.toInt() }
        }
        "SQ" -> lock.guard(command, "AQO", "AQE") {
            command.indexed("MS").forEach { (n, on) -> cells[n].summation = on == "1" }
            command.indexed("TT").forEach { (n, on) -> cells[n].useTable = on == "1" }
        }
        else -> when {
            command.name.startsWith("GC") -> command.name.removePrefix("GC").toIntOrNull()?.let { n ->
                reply("AGC", cells[n].table.flatMapIndexed { i, (step, level) -> listOf("CU$i" to step, "CV$i" to level) } + ("CU50" to 0))
            }
            command.name.startsWith("SK") -> command.name.removePrefix("SK").toIntOrNull()?.let { n ->
                lock.guard(command, "AKO", "AKE") {
                    val steps = command.indexed("CU")
                    val levels = command.indexed("CV")
                    steps.forEach { (i, step) -> if (i < 50) cells[n].table[i] = step.toInt() to (levels[i]?.toInt() ?: 0) }
                }
            }
            command.name == "PR" -> if (lock.accepts(command)) { reboots++; "APR,PW:1:OK" } else "APE,PW:1:NO"
            else -> null
        }
    }
}
