/*
 * Shows a modal dialog for editing the upper and lower threshold values of a Container mode and
 * hands a rebuilt Container back through onClick. Each field keeps its own text and error flag in
 * remembered Compose state, and each edit re-validates that field. Tapping Save reads the current
 * texts and flags and builds the new mode only when both flags are clear. Dismissing the dialog
 * from outside calls dialogState.hide(), while the save action never calls it.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorBoldText
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.SaveButton

/**
 * The dialog never changes currentMode. The caller receives a fresh Container whose two thresholds
 * come from the fields and whose modeData and firmware are copied unchanged from currentMode.
 */
@Composable
fun DialogContainerMode(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.Container,
    onClick: (DuBleDataMode.Container) -> Unit
) {
    // The fields start from the current thresholds as text. Because the state is remembered
    // without currentMode as a key, a new currentMode passed while the dialog stays composed does
    // not reset what the user typed.
    var topTrigger by remember { mutableStateOf(TextFieldValue(currentMode.topTrigger.toString())) }
    var bottomTrigger by remember { mutableStateOf(TextFieldValue("${currentMode.bottomTrigger}")) }
    // Both flags start false, so the initial values count as valid until the user edits a field.
    // Save works straight away on the untouched values.
    var isErrorTopTrigger by remember { mutableStateOf(false) }
    var isErrorBottomTrigger by remember { mutableStateOf(false) }

    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, weight = FontWeight.Light),
        Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
        Font(R.font.futura_pt_book, weight = FontWeight.Normal)
    )
    // Keyed on dialogState so the same dismiss lambda survives recompositions and is rebuilt only
    // for a different state holder.
    val onDismiss = remember(dialogState) {
        { dialogState.hide() }
    }
    // A tap outside the dialog or a back press goes to onDismiss. This is the only path in this
    // code that hides the dialog.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = androidx.compose.material3.MaterialTheme.shapes.large
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Label and field both take weight 1f, so each gets half of the row's width.
                    ConfiguratorBoldText(
                        text = stringResource(R.string.upper_threshold_value),
                        modifier = Modifier.weight(1f)
                    )

                    // onValueChange sets the flag before storing the text. Typing "180" gives 180,
                    // which is outside 1..179, so the flag is set. Clearing the field or typing
                    // "12a" makes toIntOrNull return null, and null is never in the range, so
                    // those also set the flag. "5" clears it.
                    OutlinedTextField(
                        value = topTrigger,
                        onValueChange = {
                            isErrorTopTrigger = it.text.toIntOrNull() !in 1..179
                            topTrigger = it
                        },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = futuraSansFamily
                        ),
                        placeholder = {
                            Text(
                                text = "[1..179]",
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                            )
                        },
                        isError = isErrorTopTrigger,
                        visualTransformation = VisualTransformation.None,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            unfocusedTextColor = MaterialTheme.colors.secondary,
                            focusedTextColor = MaterialTheme.colors.secondary,
                            unfocusedPlaceholderColor = MaterialTheme.colors.secondaryVariant,
                            cursorColor = MaterialTheme.colors.secondaryVariant,
                            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                        )
                    )
                }
                // The placeholder "[1..179]" appears only while a field is empty, which is also
                // the state in which its error flag is set.
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    ConfiguratorBoldText(
                        text = stringResource(R.string.lower_threshold_value),
                        modifier = Modifier.weight(1f)
                    )

                    // Uses the same validation as the upper field. Each field is checked only
                    // against 1..179.
                    OutlinedTextField(
                        value = bottomTrigger,
                        onValueChange = {
                            isErrorBottomTrigger = it.text.toIntOrNull() !in 1..179
                            bottomTrigger = it
                        },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = futuraSansFamily
                        ),
                        placeholder = {
                            Text(
                                text = "[1..179]",
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                            )
                        },
                        isError = isErrorBottomTrigger,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            unfocusedTextColor = MaterialTheme.colors.secondary,
                            focusedTextColor = MaterialTheme.colors.secondary,
                            unfocusedPlaceholderColor = MaterialTheme.colors.secondaryVariant,
                            cursorColor = MaterialTheme.colors.secondaryVariant,
                            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                        )
                    )
                }
                Spacer(modifier = Modifier.height(28.dp))
                // The lambda reads topTrigger, bottomTrigger and both flags through their state
                // delegates when it runs, so it sees the latest typed values. For that reason only
                // onClick and currentMode need to be remember keys.
                val saveAction = remember(onClick, currentMode) {
                    {
                        // If either flag is set, the tap does nothing and gives no extra feedback
                        // beyond the red field outline.
                        if (!isErrorTopTrigger && !isErrorBottomTrigger)
                            // When both flags are clear, each text is either the untouched initial
                            // value or the last edit, which parsed to a value in 1..179. With "20"
                            // and "5", the caller receives Container(20, 5, modeData, firmware).
                            onClick(
                                DuBleDataMode.Container(
                                    topTrigger.text.toInt(),
                                    bottomTrigger.text.toInt(),
                                    currentMode.modeData,
                                    currentMode.firmware
                                )
                            )
                    }
                }
                // SaveButton only triggers saveAction. Closing the dialog after a save is left to
                // onClick or dialogState.
                SaveButton(onClick = saveAction)
            }
        }
    }
}
