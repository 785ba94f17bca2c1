/*
 * Two Compose dialogs let the user edit a rotation-control mode, either horizontal or vertical, by
 * picking a format type in a spinner and typing right and left trigger values. Each dialog keeps
 * its own remembered text, selection and error state, all seeded from currentMode. Typing flags
 * out-of-range values at once, and OK parses both fields again. OK hands a copy of the mode to
 * onClick only when both values are valid, while dismissing calls only dialogState.hide().
 * RotationSpinner turns the stored Int format type into labelled pairs for Spinner.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode

/**
 * Dialog for editing the right and left triggers and the format type of a horizontal rotation
 * mode. The edited mode reaches onClick only when the right trigger holds an integer in 1..255 and
 * the left one an integer in 0..255.
 */
@Composable
fun AlertHorizontalRotationControl(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.HorizontalRotationControl,
    onClick: (DuBleDataMode.HorizontalRotationControl) -> Unit,
) {
    // remember has no keys, so these values come from currentMode only on the first composition;
    // if a different currentMode arrives while the dialog is shown, the typed text and selection
    // stay as they were.
    var rightRotation by remember { mutableStateOf(TextFieldValue(currentMode.rightTrigger.toString())) }
    var leftRotation by remember { mutableStateOf(TextFieldValue(currentMode.leftTrigger.toString())) }
    // This is held as a MutableState and read through .value, whereas the vertical dialog uses a
    // delegated var; both store the Int that is sent back as formatType.
    val selectedType = remember { mutableStateOf(currentMode.formatType) }

    // These start false even though a seeded value may lie outside its range; OK checks it again.
    var isErrorRightRotation by remember { mutableStateOf(false) }
    var isErrorLeftRotation by remember { mutableStateOf(false) }

    Dialog(
        onDismissRequest = {
            dialogState.hide()
        }
    ) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Only the Int half of the chosen pair is kept; the label is used just for
                // display.
                RotationSpinner(
                    currentItem = selectedType.value,
                    onSelected = { selectedType.value = it.first }
                )
                // toIntOrNull yields null for empty text, a lone "-" or a value outside the Int
                // range such as "2147483648". Null, like any number outside 1..255 for the right
                // trigger or 0..255 for the left one, marks the field as an error.
                OutlinedTextField(
                    value = rightRotation,
                    onValueChange = {
                        rightRotation = it
                        isErrorRightRotation = it.text.toIntOrNull() !in 1..255
                    },
                    isError = isErrorRightRotation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                OutlinedTextField(
                    value = leftRotation,
                    onValueChange = {
                        leftRotation = it
                        isErrorLeftRotation = it.text.toIntOrNull() !in 0..255
                    },
                    isError = isErrorLeftRotation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                // OK does not rely on the error flags, since they only change on edits. For
                // example, a seeded right trigger of 0 becomes null through takeIf and blocks
                // onClick. Both flags are set before the check so that both bad fields turn red
                // together. The dialog is not hidden here, so closing it after a successful OK is
                // left to the onClick handler.
                Button(
                    onClick = {
                        val right = rightRotation.text.toIntOrNull()?.takeIf { it in 1..255 }
                        val left = leftRotation.text.toIntOrNull()?.takeIf { it in 0..255 }
                        isErrorRightRotation = right == null
                        isErrorLeftRotation = left == null
                        if (right != null && left != null) {
                            // copy keeps every other property of currentMode and replaces only the
                            // two triggers and the format type.
                            onClick(
                                currentMode.copy(
                                    rightTrigger = right,
                                    leftTrigger = left,
                                    formatType = selectedType.value
                                )
                            )
                        }
                    }
                ) {
                    // The label comes from the platform's own OK string, not an app resource.
                    Text(text = stringResource(id = android.R.string.ok))
                }
            }
        }
    }
}


/**
 * Same flow and ranges as the horizontal dialog, applied to a vertical rotation mode: the right
 * trigger must be 1..255 and the left one 0..255, both checked again on OK.
 */
@Composable
fun AlertVerticalRotationControl(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.VerticalRotationControl,
    onClick: (DuBleDataMode.VerticalRotationControl) -> Unit,
) {
    var rightRotation by remember { mutableStateOf(TextFieldValue(currentMode.rightTrigger.toString())) }
    var leftRotation by remember { mutableStateOf(TextFieldValue(currentMode.leftTrigger.toString())) }
    // A delegated var, so the spinner callback below assigns the selection directly.
    var selectedType by remember { mutableStateOf(currentMode.formatType) }

    var isErrorRightRotation by remember { mutableStateOf(false) }
    var isErrorLeftRotation by remember { mutableStateOf(false) }

    Dialog(
        onDismissRequest = {
            dialogState.hide()
        }
    ) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                RotationSpinner(
                    currentItem = selectedType,
                    onSelected = { selectedType = it.first }
                )
                OutlinedTextField(
                    value = rightRotation,
                    onValueChange = {
                        rightRotation = it
                        isErrorRightRotation = it.text.toIntOrNull() !in 1..255
                    },
                    isError = isErrorRightRotation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                OutlinedTextField(
                    value = leftRotation,
                    onValueChange = {
                        leftRotation = it
                        isErrorLeftRotation = it.text.toIntOrNull() !in 0..255
                    },
                    isError = isErrorLeftRotation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                // Example: left text "256" parses to 256, fails takeIf 0..255 and becomes null.
                // The left field is marked as an error and onClick is not called, even when the
                // right trigger is valid.
                Button(
                    onClick = {
                        val right = rightRotation.text.toIntOrNull()?.takeIf { it in 1..255 }
                        val left = leftRotation.text.toIntOrNull()?.takeIf { it in 0..255 }
                        isErrorRightRotation = right == null
                        isErrorLeftRotation = left == null
                        if (right != null && left != null) {
                            onClick(
                                currentMode.copy(
                                    rightTrigger = right,
                                    leftTrigger = left,
                                    formatType = selectedType
                                )
                            )
                        }
                    }
                ) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Builds the two format choices, 0 and 1, each with its string-resource label, and reports the
 * whole chosen pair to onSelected.
 */
@Composable
private fun RotationSpinner(currentItem: Int, onSelected: (Pair<Int, String>) -> Unit, modifier: Modifier = Modifier) {
    val list = listOf(
        Pair(0, stringResource(id = R.string.only_direction)),
        Pair(1, stringResource(id = R.string.speed_and_rpm))
    )
    // currentItem must be 0 or 1, because first throws NoSuchElementException when no pair
    // matches, for example a formatType of 2 read from a mode.
    val pair = list.first { it.first == currentItem }
    Spinner(list, pair, { onSelected(it) }, modifier)
}


@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun testExamplle() {
    val dialogState = rememberDialogState(true)
    var data by remember {
        mutableStateOf<DuBleDataMode>(
            DuBleDataMode.HorizontalRotationControl(
                1,
                3,
                3,
                DuBleSensorMode.HorizontalRotationControl,
                3
            )
        )
    }
    // Uses the same wrapContentSize modifier and large theme shape as the dialogs' cards.
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = MaterialTheme.shapes.large,
    ) {
    }
}
