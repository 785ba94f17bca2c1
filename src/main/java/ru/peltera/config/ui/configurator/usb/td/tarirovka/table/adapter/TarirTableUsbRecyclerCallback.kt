/*
 * Receives row taps, long presses with their position, and row removals from the calibration table
 * adapter.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter

import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine

interface TarirTableUsbRecyclerCallback {

    fun onClick(tarirLine: TarirLine)

    fun onLongClick(tarirLine: TarirLine, adapterPosition: Int)

    fun onRemoveItem(position: Int)
}
