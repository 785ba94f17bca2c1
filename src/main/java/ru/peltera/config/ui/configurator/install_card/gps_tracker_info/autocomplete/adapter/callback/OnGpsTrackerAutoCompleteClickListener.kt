/*
 * Callbacks from autocomplete rows: picking a model by its text, asking to add a new one, and
 * deleting a model at a position.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.callback

import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel

interface OnGpsTrackerAutoCompleteClickListener {
    fun onModelClick(model: String)
    fun onAddNewModelClick()
    fun removeModel(position: Int, model: RoomGpsTrackerModel)
}
