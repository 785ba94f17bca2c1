/*
 * Renders dialog content for choosing how vertical rotation data is sent and, for format 0,
 * entering clockwise and counter-clockwise degrees. The caller owns all state as MutableState
 * holders; this function reads them and writes them in place, so the caller sees each change. The
 * spinner writes the format index, the text fields write filtered text and clear their own error
 * flags, and the save lambda flags empty fields. Only when no flag is set does the save lambda
 * build a VerticalRotationControl, reusing the upload and download UUIDs from currentMode, and
 * hand it to onClick.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorBoldText
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.SaveButton

/**
 * The holders passed in must outlive recomposition, since the function only reads and writes their
 * values and creates none of its own. The text and flag holders matter only when selectedType is
 * 0.
 */
@Composable
fun AlertVerticalRotationControlContent(
    onClick: (DuBleDataMode.VerticalRotationControl) -> Unit,
    currentMode: DuBleDataMode.VerticalRotationControl,
    selectedType: MutableState<Int>,
    rightRotation: MutableState<TextFieldValue>,
    isErrorRightRotation: MutableState<Boolean>,
    leftRotation: MutableState<TextFieldValue>,
    isErrorLeftRotation: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weights 1f and 1.2f the label takes 1/2.2, about 45% of the row width, and the
            // spinner takes about 55%.
            ConfiguratorBoldText(
                text = stringResource(id = R.string.format_transmitted_data),
                modifier = Modifier.weight(1f)
            )
            // The spinner reports an Int index. The save lambda below maps 0, 1 and 2 to modes and
            // throws for any other value.
            RotationSpinner(
                selectedValue = selectedType.value,
                modifier = Modifier.weight(1.2f),
                onSelect = { selectedType.value = it }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // отображение поворота по часовой стрелке
        Row(
            modifier = Modifier.height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only format 0 takes degree inputs. Other formats keep the fixed-height row blank
            // with spacers, so the save button stays in place when the format changes.
            if (selectedType.value == 0) {
                ConfiguratorBoldText(
                    text = stringResource(id = R.string.rotation_right),
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                )
                // The right field and the left field below follow the same filter and error-flag
                // rules.
                OutlinedTextField(
                    value = rightRotation.value,
                    onValueChange = {
                        if (it.text.isEmpty() || it.text.toFloatOrNull() != null) {
                            // An edit is stored only if it is empty or parses as a Float. For
                            // example, "12.5" is kept, while "12a" or a lone "-" is dropped and
                            // the previous text stays.
                            rightRotation.value = it
                            // Any accepted edit, clearing to empty included, resets the flag.
                            // Emptiness is checked only when save is pressed, so the flag can
                            // reappear then.
                            isErrorRightRotation.value = false
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    isError = isErrorRightRotation.value,
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        unfocusedTextColor = MaterialTheme.colors.secondary,
                        focusedTextColor = MaterialTheme.colors.secondary,
                        focusedLabelColor = MaterialTheme.colors.secondaryVariant,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                    ),
                    placeholder = { Text(text = stringResource(id = R.string.rotation_right_deg)) }
                )
            } else {
                Spacer(modifier = Modifier
                    .height(48.dp)
                    .weight(1f))
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // отображение поворота против часовой стрелки
        Row(
            modifier = Modifier.height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same layout and rules as the right row, bound to the left holders.
            if (selectedType.value == 0) {
                ConfiguratorBoldText(
                    text = stringResource(id = R.string.rotation_left),
                    modifier = Modifier.weight(1f)
                )
                OutlinedTextField(
                    value = leftRotation.value,
                    onValueChange = {
                        if (it.text.isEmpty() || it.text.toFloatOrNull() != null) {
                            leftRotation.value = it
                            isErrorLeftRotation.value = false
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    isError = isErrorLeftRotation.value,
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        unfocusedTextColor = MaterialTheme.colors.secondary,
                        focusedTextColor = MaterialTheme.colors.secondary,
                        focusedLabelColor = MaterialTheme.colors.secondaryVariant,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                    ),
                    placeholder = { Text(text = stringResource(id = R.string.rotation_left_deg)) }
                )
            } else {
                // Both spacers here carry weight 1f, unlike the right row's blank branch where
                // only the first does; the row height is fixed at 48dp in both.
                Spacer(modifier = Modifier
                    .height(48.dp)
                    .weight(1f))
                Spacer(modifier = Modifier
                    .height(48.dp)
                    .weight(1f))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Keyed on onClick and currentMode, so the lambda is rebuilt when either changes. The
        // holders' values are read when the button is clicked, so the latest type and text are
        // used without being keys.
        val checkDataAndChangeDataDu = remember(onClick, currentMode) {
            {
                // For type 0, while either field is already flagged, a click does nothing; only an
                // accepted edit in that field clears its flag.
                if (selectedType.value != 0 || (!isErrorRightRotation.value && !isErrorLeftRotation.value)) {
                    // Type 0 with right "10" and left "" flags only the left field. The check
                    // below then fails, so onClick is not called and the left field shows its
                    // error.
                    if (selectedType.value == 0 && rightRotation.value.text.isEmpty()) isErrorRightRotation.value = true

                    if (selectedType.value == 0 && leftRotation.value.text.isEmpty()) isErrorLeftRotation.value = true

                    // отправка расчёта
                    if (selectedType.value != 0 || (!isErrorRightRotation.value && !isErrorLeftRotation.value)) {

                        // For type 0, both texts are non-empty at this point. Text that reached
                        // them through the field filters parses as Float.
                        val rotationControlDataMode = when (selectedType.value) {
                            // A format 0 mode carries both degree values and sets isIteration to
                            // true. Its waiting and success messages use the same string resource.
                            0 -> DuBleDataMode.VerticalRotationControl(
                                stringWaiting = Resource.Id(R.string.send_rotation_record),
                                stringSuccessSend = Resource.Id(R.string.send_rotation_record),
                                uuidUpload = currentMode.uuidUpload,
                                uuidDownload = currentMode.uuidDownload,
                                leftValueDegree = leftRotation.value.text.toFloat(),
                                rightValueDegree = rightRotation.value.text.toFloat(),
                                isIteration = true
                            )
                            // Formats 1 and 2 send no degree values. They differ only in
                            // isIteration, which is true for 1 and false for 2.
                            1 -> DuBleDataMode.VerticalRotationControl(
                                stringWaiting = Resource.Id(R.string.send_rotation_record),
                                stringSuccessSend = Resource.Id(R.string.send_rotation_record),
                                uuidUpload = currentMode.uuidUpload,
                                uuidDownload = currentMode.uuidDownload,
                                leftValueDegree = null,
                                rightValueDegree = null,
                                isIteration = true
                            )
                            2 -> DuBleDataMode.VerticalRotationControl(
                                stringWaiting = Resource.Id(R.string.send_rotation_record),
                                stringSuccessSend = Resource.Id(R.string.send_rotation_record),
                                uuidUpload = currentMode.uuidUpload,
                                uuidDownload = currentMode.uuidDownload,
                                leftValueDegree = null,
                                rightValueDegree = null,
                                isIteration = false
                            )
                            else -> {
                                // Throwable is not an Exception, so a catch block for Exception
                                // around the click would not intercept it.
                                throw Throwable(
                                    "не выбран тип отображения данных" +
                                            " AlertVerticalRotationControlDialog onClick button"
                                )
                            }
                        }
                        // For type 0, reached only when neither field is flagged after the emptiness checks.
                        onClick(rotationControlDataMode)
                    }
                }
            }
        }
        // Each press runs the remembered lambda, which either sets error flags or passes the built
        // mode to onClick.
        SaveButton(onClick = checkDataAndChangeDataDu)
    }
}
