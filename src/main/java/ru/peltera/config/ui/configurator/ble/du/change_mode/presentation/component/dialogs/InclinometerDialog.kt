/*
 * Shows two Compose dialogs where the user edits an inclinometer mode's format type and filtration
 * level, then confirms. Each dialog keeps its own local state, starting from the values in the
 * current mode. The type goes through a shared spinner and the level through a text field. When
 * the user taps OK, the dialog passes the caller a copy of the mode with both edited values. The
 * vertical and horizontal variants differ only in which mode subtype they take and return.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.Spinner
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

@Composable
fun AlertVerticalInclinometer(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.VerticalInclinometer,
    onClick: (DuBleDataMode.VerticalInclinometer) -> Unit
) {
    // Because remember has no keys, these values are set only on first composition, so a new
    // currentMode passed while the dialog is shown does not reset the user's edits.
    var selectedType by remember { mutableStateOf(currentMode.formatType) }
    var filtrationLevel by remember { mutableStateOf(currentMode.filtrationLevel) }

    // Dismissing only hides the dialog and never calls onClick, so any edits made are thrown away.
    Dialog(onDismissRequest = {
        dialogState.hide()
    }) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                InclinometerSpinner(
                    currentItem = selectedType,
                    onSelected = { selectedType = it.first }
                )
                // Filtration level is entered as a plain number; non-numeric input is ignored
                TextField(
                    value = filtrationLevel.toString(),
                    onValueChange = { text -> text.toIntOrNull()?.let { filtrationLevel = it } }
                )
                // The OK button does not hide the dialog itself; closing it after confirmation is
                // left to onClick. copy keeps every other field of currentMode, so choosing
                // biaxial with level 5 sends the same mode with formatType 1 and filtrationLevel
                // 5.
                Button(onClick = {
                    onClick(currentMode.copy(formatType = selectedType, filtrationLevel = filtrationLevel))
                }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

@Composable
private fun InclinometerSpinner(
    currentItem: Int,
    onSelected: (Pair<Int, String>) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Int in each pair is the value stored as formatType: 0 for uniaxial, 1 for biaxial.
    val items = listOf(
        Pair(0, stringResource(R.string.uniaxial)),
        Pair(1, stringResource(R.string.biaxial)),
    )
    // currentItem must be 0 or 1; any other value makes first() throw NoSuchElementException
    // during composition.
    val item = items.first { it.first == currentItem }
    Spinner(
        items,
        item,
        { onSelected(it) },
        modifier
    )
}

@Composable
fun AlertHorizontalInclinometer(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.HorizontalInclinometer,
    onClick: (DuBleDataMode.HorizontalInclinometer) -> Unit
) {
    // Same setup as the vertical dialog: the state is set once from currentMode and keeps the
    // user's edits across recompositions.
    var selectedType by remember { mutableStateOf(currentMode.formatType) }
    var filtrationLevel by remember { mutableStateOf(currentMode.filtrationLevel) }

    Dialog(onDismissRequest = {
        dialogState.hide()
    }) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                InclinometerSpinner(
                    currentItem = selectedType,
                    onSelected = { selectedType = it.first }
                )
                // Filtration level is entered as a plain number; non-numeric input is ignored
                TextField(
                    value = filtrationLevel.toString(),
                    onValueChange = { text -> text.toIntOrNull()?.let { filtrationLevel = it } }
                )
                // This sends a HorizontalInclinometer copy with the edited type and level, and
                // leaves the dialog open until the caller hides it.
                Button(onClick = {
                    onClick(currentMode.copy(formatType = selectedType, filtrationLevel = filtrationLevel))
                }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}
