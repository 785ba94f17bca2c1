/*
 * Shows a modal card for editing Bucket mode parameters, seeding local Compose state from
 * currentMode and passing the values, error flags and change handlers to AlertBucketContent. The
 * numeric fields are held as TextFieldValue, which carries selection along with the text, and each
 * field's error flag is recomputed on every edit. Dismissing the dialog calls hide on the shared
 * AlertDialogState, while onClick and the original bucket are passed through unchanged.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

@Composable
fun AlertBucket(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.Bucket,
    onClick: (DuBleDataMode.Bucket) -> Unit
) {
    // remember has no key, so these values are read from currentMode only on first composition; a
    // later currentMode with different values does not reset them while the dialog stays composed.
    var filtrationLevel by remember { mutableStateOf(currentMode.filtrationLevel) }
    var delta by remember { mutableStateOf(TextFieldValue(text = currentMode.delta.toString())) }
    var measurementInterval by remember { mutableStateOf(TextFieldValue(text = currentMode.measurementInterval.toString())) }
    var delayOffValue by remember { mutableStateOf(TextFieldValue(text = currentMode.delayOffValue.toString())) }
    var configurableTriggerTop by remember { mutableStateOf(TextFieldValue(text = currentMode.configurableTriggerTop.toString())) }

    // Error flags start false even when a seeded value would fail its range check, and change only
    // when the user edits that field. For example, delta text "180" parses to 180 and "" or "1a"
    // parse to null; none is in 1..179, so each sets the flag true, while "0" passes for
    // measurement interval since its range starts at 0.
    var isErrorDelta by remember { mutableStateOf(false) }
    var isErrorMeasurementInterval by remember { mutableStateOf(false) }
    var isErrorDelayOffValue by remember { mutableStateOf(false) }
    var isErrorConfigurableTriggerTop by remember { mutableStateOf(false) }

    // Closing by back press or an outside tap goes through the shared dialog state, not through
    // local state, so whoever owns AlertDialogState decides visibility.
    Dialog(onDismissRequest = dialogState::hide) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large
        ) {
            // Each field is marked as erroneous unless it holds an integer within its allowed range
            AlertBucketContent(
                bucket = currentMode,
                onClick = onClick,
                filtrationLevel = filtrationLevel,
                onFiltrationLevelChange = { filtrationLevel = it.first },
                delta = delta,
                isErrorDelta = isErrorDelta,
                onDeltaChange = {
                    isErrorDelta = it.text.toIntOrNull() !in 1..179
                    delta = it
                },
                measurementInterval = measurementInterval,
                isErrorMeasurementInterval = isErrorMeasurementInterval,
                onMeasurementIntervalChange = {
                    isErrorMeasurementInterval = it.text.toIntOrNull() !in 0..65535
                    measurementInterval = it
                },
                delayOffValue = delayOffValue,
                isErrorDelayOffValue = isErrorDelayOffValue,
                onDelayOffValueChange = {
                    isErrorDelayOffValue = it.text.toIntOrNull() !in 0..65535
                    delayOffValue = it
                },
                configurableTriggerTop = configurableTriggerTop,
                isErrorConfigurableTriggerTop = isErrorConfigurableTriggerTop,
                onConfigurableTriggerTopChange = {
                    isErrorConfigurableTriggerTop = it.text.toIntOrNull() !in 0..255
                    configurableTriggerTop = it
                }
            )
        }
    }
}
