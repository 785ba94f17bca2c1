/*
 * Shows a modal card dialog for editing the settings of a plow mode, starting from the values in
 * currentMode. Each setting is held as remembered Compose state, and every text field gets its own
 * error flag. The values and flags are handed, together with onClick, to AlertPlowContent, which
 * draws the dialog body. Dismissing the dialog only calls dialogState.hide().
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

@Composable
fun AlertPlow(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.Plow,
    onClick: (DuBleDataMode.Plow) -> Unit
) {
    // remember has no key here, so these values survive recomposition, and a new currentMode does
    // not reset them while the dialog stays composed.
    val filtrationLevel = remember { mutableStateOf(currentMode.filtrationLevel) }
    val topTrigger = remember { mutableStateOf(TextFieldValue(currentMode.topTrigger.toString())) }
    val bottomTrigger = remember { mutableStateOf(TextFieldValue(currentMode.bottomTrigger.toString())) }
    val delayOffValue = remember { mutableStateOf(TextFieldValue(currentMode.delayOffValue.toString())) }
    val delayOnValue = remember { mutableStateOf(TextFieldValue(currentMode.delayOnValue.toString())) }
    val configurableTriggerTop = remember { mutableStateOf(TextFieldValue(currentMode.configurableTriggerTop.toString())) }

    // The flags start cleared, so no error shows before the first edit.
    val isErrorTopTrigger = remember { mutableStateOf(false) }
    val isErrorBottomTrigger = remember { mutableStateOf(false) }
    val isErrorDelayOnValue = remember { mutableStateOf(false) }
    val isErrorDelayOffValue = remember { mutableStateOf(false) }
    val isErrorConfigurableTriggerTop = remember { mutableStateOf(false) }

    Dialog(onDismissRequest = { dialogState.hide() }) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large
        ) {
            // The arguments are positional and several share a MutableState type, so swapping a
            // value with its error flag would still compile.
            AlertPlowContent(
                currentMode,
                onClick,
                filtrationLevel,
                topTrigger,
                isErrorTopTrigger,
                bottomTrigger,
                isErrorBottomTrigger,
                delayOnValue,
                isErrorDelayOnValue,
                delayOffValue,
                isErrorDelayOffValue,
                configurableTriggerTop,
                isErrorConfigurableTriggerTop
            )
        }
    }
}
