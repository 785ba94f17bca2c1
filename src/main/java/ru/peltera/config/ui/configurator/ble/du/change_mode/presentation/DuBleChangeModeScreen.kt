/*
 * Shows the modes a sensor can be switched to and sends the chosen one to the view model. The
 * screen collects the view model's UI state and draws a two-column grid of mode cards when mode
 * data is present, or a centred progress indicator while loading. Tapping a card with known
 * firmware stores that mode and opens a dialog, and confirming the dialog hides it and sends a
 * SetMode action. Other states draw nothing.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DuBleChangeModeDialog
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DuBleModeCard
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleChangeModeUiAction
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.state.DuBleChangeModeUiState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorCircularProgressIndicator

@Composable
fun DuBleChangeModeScreen(viewModel: DuBleChangeModeViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val dialogState = rememberDialogState(false)
    // Kept across recompositions. The placeholder has firmware -1, the same value the click
    // handler rejects, so the dialog holds no real mode until a card is tapped.
    var selectMode by remember {
        mutableStateOf<DuBleDataMode>(DuBleDataMode.UnknownMode(DuBleSensorMode.UnknownModeDuBle, -1))
    }
    // The dialog is composed on every pass and its visibility is driven only by dialogState. Its
    // callback hides the dialog before sending the action, so it closes whatever the view model
    // does next.
    DuBleChangeModeDialog(
        dialogState = dialogState,
        modeData = selectMode
    ) { mode ->
        dialogState.hide()
        viewModel.onAction(DuBleChangeModeUiAction.SetMode(mode))
    }
    // The state is read once here: the grid builds its items later, when uiState may already be
    // Loading again.
    when (val state = uiState) {
        is DuBleChangeModeUiState.DuBleModesData -> {
            // Two fixed columns, so four modes make two rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .background(MaterialTheme.colors.surface)
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.Center
            ) {
                items(
                    items = state.list
                ) { item ->
                    DuBleModeCard(
                        item = item.item.modeData,
                        onClick = remember(item, dialogState) {
                            {
                                // Modes with unknown firmware cannot be selected
                                if (item.item.firmware != -1) {
                                    // The mode is set before the dialog is shown, so the dialog
                                    // shows this card's mode rather than the previous one.
                                    selectMode = item.item
                                    dialogState.show(R.string.sensor_have_password, "DIALOG_WITH_INFO")
                                }
                            }
                        },
                        isSelect = item.isSelected
                    )
                }
            }
        }
        is DuBleChangeModeUiState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface),
                contentAlignment = Alignment.Center,
            ) {
                ConfiguratorCircularProgressIndicator()
            }
        }
        else -> { }
    }
}

@Preview
@Composable
private fun DuBleChangeModeScreenPreview() {
    // The preview builds the view model directly, with a new Application instance.
    DuBleChangeModeScreen(DuBleChangeModeViewModel(Application()))
}
