/*
 * Uses the enum constant's ordinal as the entry's value, so reordering SensorTdUsbMode constants
 * changes these values.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.model.sensors.SensorTdUsbMode

internal object ModeItemValue : (Int, SensorTdUsbMode) -> Long {

    override fun invoke(position: Int, item: SensorTdUsbMode): Long {
        return item.ordinal.toLong()
    }
}
