/*
 * Renders one lazy-list item for the filter settings: a button labelled with the add_to_list
 * string, then a divider and a spacer below it. The class holds the filter group list state, the
 * view model, the coroutine scope, the scaffold state and a detail string. It only passes them on
 * to AddFilterGroupAction, which becomes the button's click handler, and it never reads or changes
 * them itself.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton

internal class FilterSettingsAddToListItem(
    private val myList: MutableState<List<FilterGroup>>,
    private val viewModel: BsBleReaderSettingsViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoGroup: String
) {
    /**
     * Takes the LazyItemScope of the enclosing item and makes it the apply receiver, though the
     * body uses none of its members.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        itemScope.apply {
            // A new AddFilterGroupAction is built on each recomposition from the same constructor
            // arguments.
            DefaultButton(
                R.string.add_to_list,
                onClick = AddFilterGroupAction(
                    myList = myList,
                    viewModel = viewModel,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    detailInfoGroup = detailInfoGroup
                )
            )
            // The 8.dp vertical padding around the 1.dp line, plus the 8.dp spacer below, gives 8
            // + 1 + 8 + 8 = 25.dp of height after the button.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = MaterialTheme.colors.secondary,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp))

        }
    }
}
