/*
 * Acts as the click handler for adding a filter group, as a function object that Compose can call
 * like a lambda. Each call reads the group count from myList. Below the limit it passes a new
 * empty FilterGroup to viewModel.addItem. At the limit it shows detailInfoGroup in a snackbar
 * instead.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Click action for the Add button: adds an empty filter group while there are fewer than 30,
 * otherwise shows a snackbar with [detailInfoGroup].
 */
class AddFilterGroupAction(
    val myList: MutableState<List<FilterGroup>>?,
    val viewModel: BsBleReaderSettingsViewModel,
    val scope: CoroutineScope,
    val scaffoldState:ScaffoldState,
    val detailInfoGroup:String
) :
    () -> Unit {

    override fun invoke() {
        // The count comes from myList, while the new group goes to the view model. The `!!` throws
        // if myList is null. With 29 groups one more is added; with 30 the snackbar path runs.
        if (myList!!.value.size < 30) {
            val group = FilterGroup("", "")
            viewModel.addItem(group)
        } else {
            scope.launch {
                // Dismissing the current snackbar first makes the new message appear at once
                // instead of queueing behind it. showSnackbar suspends, so both calls run inside
                // scope.launch.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                scaffoldState.snackbarHostState.showSnackbar(detailInfoGroup)
            }
            return
        }
    }
}
