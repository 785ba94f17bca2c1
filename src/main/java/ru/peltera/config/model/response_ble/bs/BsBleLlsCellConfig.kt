/*
 * Holds the logic-sensor settings of one numbered cell, parsed from NA, NF and NDA keys, and
 * defines the function codes that BsBleLlsCellParam subclasses carry.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BsBleLlsCellConfig(val cellNumber: Int) : BaseBleResponse() {

    var networkAddress: Int? = null
    /**
     * Holds one of the companion codes; an unparsable NF value resets it to DISABLE rather than
     * null.
     */
    var function = DISABLE
    /**
     * Number of sensor if device of this cell is logic sensor
     */
    var sensorCellNumber: Int? = null
    /**
     * Neither handleParam nor updateLlsConfig sets this flag.
     */
    var isEnabled = false

    /**
     * Keys must equal the prefix plus this cell's number exactly; any other key returns false and
     * changes nothing.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "NA$cellNumber" -> networkAddress = value.toIntOrNull()
            "NF$cellNumber" -> function = value.toIntOrNull() ?: DISABLE
            "NDA$cellNumber" -> sensorCellNumber = value.toIntOrNull()
            else -> return false
        }
        return true
    }

    /**
     * Copies the three parsed fields in place and keeps this object's cellNumber and isEnabled, so
     * BsBleLlsCellParam instances holding this object see the new values.
     */
    fun updateLlsConfig(newConfig: BsBleLlsCellConfig) {
        this.networkAddress = newConfig.networkAddress
        this.function = newConfig.function
        this.sensorCellNumber = newConfig.sensorCellNumber
    }



    companion object {
        const val DISABLE = 0x00
        const val WEIGHT_AND_RSSI = 0x01
        const val PRESSURE_AND_RSSI = 0x02
        const val WEIGHT_AND_BATTERY_VOLTAGE = 0x03
        const val PRESSURE_AND_BATTERY_VOLTAGE = 0x04
        const val BATTERY_VOLTAGE_AND_RSSI = 0x05
        const val ZERO_PARAMS = 0x06
        const val TEMPERATURE_AND_HUMIDITY = 0x07
        const val LIGHT_AND_TEMPERATURE = 0x08
        const val PRESSURE_AND_HUMIDITY = 0x0A
        const val PRESSURE_AND_TEMPERATURE = 0x09
        const val LIGHT_AND_HUMIDITY = 0x0B
        const val LIGHT_AND_HALL_SENSOR_TRIGGER = 0x0C
        const val FUEL_LEVEL_AND_TEMPERATURE = 0x0D
        const val FUEL_LEVEL_PERIOD_AND_TEMPERATURE = 0x11    // для ТД-Q
        const val ANGLE_AND_DU_TRIGGER = 0x0E
        const val RESERVE = 0x0F
        const val FUEL_PROBE_CORRECTION_FLAG_TP = 0x10    // для ТД-Q

        const val ROLL_AND_PITCH = 0x12
        const val PITCH_AND_ROLL = 0x13

        const val TRIGGER_AND_DU_ANGLE = 0x14    // для ДУ
    }
}
