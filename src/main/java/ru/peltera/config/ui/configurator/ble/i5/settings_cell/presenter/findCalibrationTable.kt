package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.model.events.BleCommandEvent

// Takes the part of the response starting at "CU" up to the last comma
internal fun findCalibrationTable(event: BleCommandEvent): String?{
    // Null if no "CU" is followed by a comma on that line. Example: "xCU1,2,3,9" gives "CU1,2,3".
    val regex = Regex("CU.*(?=,)")
    return regex.find(event.command.getResponseString())?.value
}
