/*
 * Draws one filter group row as a column holding FilterGroupComponent and an 8dp spacer. The
 * group's major and minor values are shown as text. Edits go through UpdateMajorGroup and
 * UpdateMinorGroup, which are bound to this item and its index in the view model. Two callbacks
 * replace any visible snackbar with the major or minor detail text. Two remembered setters write
 * validation results into the caller's isError1 and isError2 states.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

@Composable
fun RowScope.FilterGroupRow(
    item: FilterGroup,
    textInputSetMajor: MutableState<String>,
    textInputSetMinor: MutableState<String>,
    viewModel: BsBleReaderSettingsViewModel,
    index: Int,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoMajor:String,
    detailInfoMinor:String,
    isError1: MutableState<Boolean>,
    isError2: MutableState<Boolean>
) {
    // String templates turn both fields into text whatever their declared type, so
    // FilterGroupComponent always receives strings.
    val itemMajorText = "${item.major}"
    val itemMinorText = "${item.minor}"
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        val minorText =
            itemMinorText
        val majorText =
            itemMajorText
        // Arguments are passed by position with minor text before major, so this order must match
        // FilterGroupComponent's parameter list.
        FilterGroupComponent(
            minorText,
            majorText,
            UpdateMajorGroup(viewModel, item,index),
            UpdateMinorGroup(viewModel, item,index),
            {
                // The snackbar is launched in scope because showSnackbar suspends. The lambda
                // itself returns at once.
                scope.launch {
                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                    scaffoldState.snackbarHostState.showSnackbar(detailInfoMajor)
                }
                return@FilterGroupComponent
            },
            {
                scope.launch {
                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                    scaffoldState.snackbarHostState.showSnackbar(detailInfoMinor)
                }
                return@FilterGroupComponent
            },
            remember { { isError1.value = it } },
            remember { { isError2.value = it } })

        // The spacer adds 8dp of vertical gap below each group, which separates consecutive rows.
        Spacer(Modifier.fillMaxWidth().height(8.dp))
    }
}
