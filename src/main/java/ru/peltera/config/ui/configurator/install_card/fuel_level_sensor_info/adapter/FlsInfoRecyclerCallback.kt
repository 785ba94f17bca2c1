/*
 * Receives taps from the adapter's rows: open gets the item and its position, while remove gets
 * only the position.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.adapter

import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData

interface FlsInfoRecyclerCallback
{
    fun onClickOpen (flsInfo: FlsInfoData, position: Int)
    fun onClickRemove (position: Int)
}
