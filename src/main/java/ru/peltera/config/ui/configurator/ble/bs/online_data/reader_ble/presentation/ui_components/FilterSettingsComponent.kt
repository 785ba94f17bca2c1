/*
 * Shows the filter settings panel for the BLE reader and fills it from
 * BsBleReaderSettingsViewModel. On each recomposition the filter switches are derived again from
 * the view model's status response. Text fields, error flags and help strings are kept in local
 * state and passed, with the view model's shared group list, to filterSettingsItems, which builds
 * the rows of a LazyColumn. The function also writes the panel's open flag into the view model.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.sagar_viradiya.LaunchKoreography
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.BsReaderScreenContent
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

@Composable
fun FilterSettingsComponent(
    height: Float,
    animationOpen: Boolean,
    viewModel: BsBleReaderSettingsViewModel,
) {

    // Remembered without a key, so only the first height argument is kept; a later height passed
    // by the caller does not change the panel. It is used as a fraction in fillMaxHeight, so
    // values are expected in 0..1.
    var dynamicHeight by remember { mutableStateOf(height) }
    val coroutineScope = rememberCoroutineScope()
    val isRssiFilter = remember { mutableStateOf(false) }
    val isTimerFilter = remember { mutableStateOf(false) }
    val isActiveTagsFilter = remember { mutableStateOf(false) }
    val isRssiMaxFilter = remember { mutableStateOf(false) }
    val isChecked = remember { mutableStateOf(false) }
    // The cast throws if statusResponse holds anything other than BsReaderScreenContent. The
    // switch values below are set again on every recomposition, so any local change is replaced by
    // the value derived from content at the next pass.
    val content = viewModel.statusResponse.value as BsReaderScreenContent
    // Only codes 1 and 2 are mapped; any other stateFilter leaves isChecked at its previous value,
    // false at first composition.
    when (content.stateFilter) {
        1 -> {
            isChecked.value = true
        }
        2 -> {
            isChecked.value = false
        }
    }
    isActiveTagsFilter.value = content.thresholdValueCountTags != 0
    // The timer filter counts as on only when the occurrence count is outside 0..1, e.g. 3 gives
    // true, while 0 or 1 give false.
    isTimerFilter.value = content.countOccurrencesTagsInTimeWindow !in 0..1
    isRssiMaxFilter.value = content.countTagsWithMaxSignal != 0
    // Same rule as stateFilter: 1 turns the RSSI filter on, 2 turns it off, other codes keep the
    // last value.
    when (content.stateFilterInSignalLevel) {
        1 -> {
            isRssiFilter.value = true
        }
        2 -> {
            isRssiFilter.value = false
        }
    }

    val textInputSetMajor = remember { mutableStateOf(value = "") }
    val textInputSetMinor = remember { mutableStateOf(value = "") }
    // The numeric fields are seeded once from screenContent as text, e.g. a threshold of -70
    // becomes "-70". Later changes to screenContent do not reseed them, because remember has no
    // key.
    val textInputSetRssi = remember {
        mutableStateOf(value = viewModel.screenContent.thresholdSignalLevel.toString())
    }
    val textInputSetTimerCount = remember {
        mutableStateOf(value = viewModel.screenContent.countOccurrencesTagsInTimeWindow.toString())
    }
    val textInputSetTimerWindow = remember {
        mutableStateOf(value = viewModel.screenContent.sizeTimeWindow.toString())
    }
    val textInputSetActiveTags = remember {
        mutableStateOf(value = viewModel.screenContent.thresholdValueCountTags.toString())
    }
    val textInputSetRssiMax = remember {
        mutableStateOf(value = viewModel.screenContent.countTagsWithMaxSignal.toString())
    }

    val detailInfoMinor = stringResource(id = R.string.minor_detail_info)
    val detailInfoMajor = stringResource(id = R.string.major_detail_info)

    // Holds the view model's own MutableState, not a copy, so edits made through
    // filterSettingsItems change viewModel.myList directly.
    val myList: MutableState<List<FilterGroup>> = remember { viewModel.myList }
    val scaffoldState = rememberScaffoldState()
    val detailInfoGroup = stringResource(id = R.string.up_to_30_group)
    val detailInfoRssi = stringResource(id = R.string.rssi_detail_info)
    val detailInfoTimer = stringResource(id = R.string.timer_detail_info)
    val detailInfoRssiMax = stringResource(id = R.string.max_rssi_detail_info)
    val detailInfoActiveTags = stringResource(id = R.string.admissible_number_of_tags)

    // There is one error flag per input, numbered in the order they are passed to
    // filterSettingsItems. Each flag is paired there with the field or switch next to it.
    val isError1 = remember { mutableStateOf(value = false) }
    val isError2 = remember { mutableStateOf(value = false) }
    val isError3 = remember { mutableStateOf(value = false) }
    val isError4 = remember { mutableStateOf(value = false) }
    val isError5 = remember { mutableStateOf(value = false) }
    val isError6 = remember { mutableStateOf(value = false) }
    val isError7 = remember { mutableStateOf(value = false) }


    var isLoading = viewModel.isLoading

    // The open flag is written into the view model during composition, so it follows animationOpen
    // on every recomposition. Both branches start an Animatable at dynamicHeight and move it to
    // the same value over 200 ms. The visible height comes only from dynamicHeight in
    // fillMaxHeight.
    if (animationOpen) {
        viewModel._isOpen.value = true
        LaunchKoreography(coroutineScope) {
            parallelMoves {
                move(Animatable(dynamicHeight), dynamicHeight, tween(200))
            }
        }
    } else {
        viewModel._isOpen.value = false
        LaunchKoreography(coroutineScope) {
            parallelMoves {
                move(Animatable(dynamicHeight), dynamicHeight, tween(200))
            }
        }
    }

    // The scaffold supplies the snackbar host. Its scaffoldState is handed to filterSettingsItems,
    // together with coroutineScope, so rows can show snackbars.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = MaterialTheme.colors.surface,
        content = {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {

            // The row takes dynamicHeight as a share of the available height, e.g. 0.5 fills half
            // of the box, and centres the list horizontally with 24 dp side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .fillMaxHeight(dynamicHeight)
                    .background(MaterialTheme.colors.surface),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Every list row comes from filterSettingsItems. This function only owns the state
                // and wires it in; the order of rows is decided there.
                LazyColumn(content = {
                    filterSettingsItems(
                        myGroups = myList,
                        isChecked = isChecked,
                        isLoading = isLoading,
                        textInputSetMajor = textInputSetMajor,
                        textInputSetMinor = textInputSetMinor,
                        viewModel = viewModel,
                        coroutineScope = coroutineScope,
                        scaffoldState = scaffoldState,
                        detailInfoBeaconMajor = detailInfoMajor,
                        detailInfoBeaconMinor = detailInfoMinor,
                        isError1 = isError1,
                        isError2 = isError2,
                        detailInfoGroup = detailInfoGroup,
                        textInputSetRssi = textInputSetRssi,
                        isRssiFilter = isRssiFilter,
                        detailInfoRssi = detailInfoRssi,
                        isError3 = isError3,
                        textInputSetTimerCount = textInputSetTimerCount,
                        textInputSetTimerWindow = textInputSetTimerWindow,
                        isTimerFilter = isTimerFilter,
                        detailInfoTimer = detailInfoTimer,
                        isError4 = isError4,
                        isError5 = isError5,
                        textInputSetActiveTags = textInputSetActiveTags,
                        isActiveTagsFilter = isActiveTagsFilter,
                        detailInfoActiveTags = detailInfoActiveTags,
                        isError6 = isError6,
                        textInputSetRssiMax = textInputSetRssiMax,
                        isRssiMaxFilter = isRssiMaxFilter,
                        detailInfoRssiMax = detailInfoRssiMax,
                        isError7 = isError7,
                    )
                })
                // Adds 8 dp of empty space after the list.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp))
            }
        }
    })
}
