/*
 * Supplies the six sensor modes offered here in a fixed order; each call builds a new mutable
 * ArrayList, so callers may change it freely.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.sensors.SensorTdUsbMode

internal object ModeList : () -> ArrayList<SensorTdUsbMode> {

    override fun invoke(): ArrayList<SensorTdUsbMode> = arrayListOf(
        SensorTdUsbMode.RS485_PASSIVE,
        SensorTdUsbMode.ANALOG,
        SensorTdUsbMode.FREQUENCY,
        SensorTdUsbMode.PERIODIC_IMPULSE,
        SensorTdUsbMode.RS485_ACTIVE,
        SensorTdUsbMode.RS232
    )
}
