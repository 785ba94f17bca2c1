/*
 * Renders a Compose form for the horizontal rotation control mode and turns its input into a new
 * mode value. The caller owns every MutableState passed in; this class reads them while drawing
 * and writes them back from its handlers, so changes recompose the form. A spinner picks the type,
 * and only type 0 shows the right and left rotation fields. The save button validates the fields,
 * marks failing ones as errors, and on success hands a rebuilt
 * DuBleDataMode.HorizontalRotationControl to onClick.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorBoldText
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.SaveButton

/**
 * Holds no state of its own: the selected type, both field values and both error flags live in the
 * caller's MutableState objects, so the caller sees every edit and flag change made here.
 */
class AlertHorizontalRotationControlContent(
    private val selectedType: MutableState<Int>,
    private val onClick: (DuBleDataMode.HorizontalRotationControl) -> Unit,
    private val currentMode: DuBleDataMode.HorizontalRotationControl,
    private val rightRotation: MutableState<TextFieldValue>,
    private val isErrorRightRotation: MutableState<Boolean>,
    private val leftRotation: MutableState<TextFieldValue>,
    private val isErrorLeftRotation: MutableState<Boolean>,
) {
    /**
     * Called only after construction, so the handler properties declared below it are already
     * initialized when it passes them to the spinner, the fields and the button.
     */
    @Composable
    fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ConfiguratorBoldText(
                    text = stringResource(id = R.string.format_transmitted_data),
                    modifier = Modifier.weight(1f),
                )

                // The label takes weight 1 and the spinner 1.2, so the spinner gets the wider
                // share of the row.
                RotationSpinner(
                    selectedType = selectedType.value,
                    onTypeChanged = onTypeChanged,
                    modifier = Modifier.weight(1.2f),
                )
            }

            // Runs on every recomposition of invoke, not only when the type changes, and logs at
            // error level.
            Log.e("TTT_TYPE_Changed", selectedType.value.toString())

            Spacer(modifier = Modifier.height(24.dp))

            // The fixed 48.dp height keeps this row the same size whether it holds the field or
            // only spacers, so switching type does not shift the layout below.
            Row(
                modifier = Modifier.height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rotation fields exist only for type 0; any other type hides them but keeps
                // their text in state.
                if (selectedType.value == 0) {
                    ConfiguratorBoldText(
                        text = stringResource(id = R.string.rotation_right),
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                    )

                    // Comma and dot are both accepted as the decimal separator, because every
                    // parse of this text first replaces "," with ".".
                    OutlinedTextField(
                        value = rightRotation.value,
                        onValueChange = onRightRotationChanged,
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        placeholder = { Text(text = "0.0") },
                        isError = isErrorRightRotation.value,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            unfocusedTextColor = MaterialTheme.colors.secondary,
                            focusedTextColor = MaterialTheme.colors.secondary,
                            unfocusedPlaceholderColor = MaterialTheme.colors.secondaryVariant,
                            cursorColor = MaterialTheme.colors.secondaryVariant,
                            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        ),
                    )
                } else {
                    // Stands in for the weighted label, filling the row's free width while the
                    // field is hidden.
                    Spacer(
                        modifier = Modifier
                            .height(48.dp)
                            .weight(1f),
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Same type 0 check as the right rotation row, so both fields always appear and
                // disappear together.
                if (selectedType.value == 0) {
                    ConfiguratorBoldText(
                        text = stringResource(id = R.string.rotation_left),
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                    )

                    OutlinedTextField(
                        value = leftRotation.value,
                        onValueChange = onLeftRotationChanged,
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        placeholder = { Text(text = "0.0") },
                        isError = isErrorLeftRotation.value,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            unfocusedTextColor = MaterialTheme.colors.secondary,
                            focusedTextColor = MaterialTheme.colors.secondary,
                            unfocusedPlaceholderColor = MaterialTheme.colors.secondaryVariant,
                            cursorColor = MaterialTheme.colors.secondaryVariant,
                            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        ),
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(48.dp)
                            .weight(1f),
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Nothing is sent until onSaveClicked finds both values valid.
            SaveButton(onClick = onSaveClicked)
        }
    }

    /**
     * Writing the shared state recomposes invoke, which shows or hides both rotation rows.
     */
    private val onTypeChanged: (Int) -> Unit = { type ->
        selectedType.value = type
    }

    /**
     * Type 0 is sent as "B" and any other type as "D". For type 0 both fields must parse and the
     * error flag must be clear; other types do not check the hidden fields.
     */
    private val onSaveClicked: () -> Unit = {
        val typeString = if (selectedType.value == 0) "B" else "D"
        val isValidLeftValue = selectedType.value != 0 || isErrorLeftRotation.value.not()
                && leftRotation.value.text.replace(",", ".").toFloatOrNull() != null
        val isValidRightValue = selectedType.value != 0 || isErrorRightRotation.value.not()
                && rightRotation.value.text.replace(",", ".").toFloatOrNull() != null
        var newTextValue = ""
        if (isValidRightValue && isValidLeftValue) {
            // For type 0 both values already parsed, so the "0.0" fallback applies only to other
            // types, where a hidden field that does not parse, for example "abc", becomes "0.0".
            val leftValue =
                leftRotation.value.text.replace(",", ".").toFloatOrNull()?.format(1) ?: "0.0"
            val rightValue =
                rightRotation.value.text.replace(",", ".").toFloatOrNull()?.format(1) ?: "0.0"
            // Right comes first, then a space, then left; for example right "2" and left "1,5"
            // parse to 2.0 and 1.5, and each is then formatted by format(1).
            newTextValue = "$rightValue $leftValue"
        } else {
            // Reached only for type 0, because any other type makes both checks true; an empty
            // field fails to parse here and is now flagged, although typing never flagged it.
            if (isValidLeftValue.not()) isErrorLeftRotation.value = true
            if (isValidRightValue.not()) isErrorRightRotation.value = true
        }
        if (isValidLeftValue && isValidRightValue) {
            // Keeps id, url and date from currentMode, so only type and text differ from the mode
            // being edited.
            onClick.invoke(
                DuBleDataMode.HorizontalRotationControl(
                    id = currentMode.id,
                    type = typeString,
                    url = currentMode.url,
                    date = currentMode.date,
                    text = newTextValue,
                ),
            )
        }
    }

    /**
     * Empty text is not flagged, so clearing the field removes the error mark; "1,5" becomes 1.5
     * and is valid, while "1.2.3" fails to parse and is flagged.
     */
    private val onLeftRotationChanged: (TextFieldValue) -> Unit = { value ->
        leftRotation.value = value
        isErrorLeftRotation.value = value.text.replace(",", ".").toFloatOrNull() == null
            && value.text.isNotEmpty()
    }

    /**
     * Follows the same rule as the left field, so both fields show errors the same way while
     * typing.
     */
    private val onRightRotationChanged: (TextFieldValue) -> Unit = { value ->
        rightRotation.value = value
        isErrorRightRotation.value = value.text.replace(",", ".").toFloatOrNull() == null
            && value.text.isNotEmpty()
    }
}
