/*
 * Binds the BATTERY_VOLTAGE_AND_RSSI code to battery voltage and RSSI titles.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsBatteryVoltageAndRssi : BsBleLlsCellParam(
    BsBleLlsCellConfig.BATTERY_VOLTAGE_AND_RSSI, R.string.battery_voltage, R.string.rssi
)
