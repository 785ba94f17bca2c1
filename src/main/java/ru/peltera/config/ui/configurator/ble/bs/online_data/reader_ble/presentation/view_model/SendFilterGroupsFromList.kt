/*
 * Packs the current filter list into a fixed 30-slot list and sends it with the filter state,
 * showing a loader first.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup

fun BsBleReaderSettingsViewModel.sendFilterGroupsFromList() {
    this.stateLoaderView(true, R.string.param_loading)
    // Slots past the end of the list keep FilterGroup("0", "0"); with 3 items, slots 3 to 29 stay
    // zero.
    val listFilterActual = MutableList(30) { FilterGroup("0", "0") }
    var i = 0
    for (elem in this.myList.value) {
        listFilterActual[i] =
            FilterGroup(this.myList.value[i].minor, this.myList.value[i].major)
        i++
    }

    this.sendCommandSetFilterGroup(listFilterActual.toMutableList(), this.stateFilter.value)
}
