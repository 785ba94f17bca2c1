/*
 * Shows a modal password dialog inside the app theme. Back press and outside taps are turned off,
 * so it closes only through the close icon or whatever the submit handlers decide. The entered
 * text and the error flag live in plain remember inside the dialog content and start over each
 * time the dialog is composed again; the visibility toggle uses rememberSaveable. The close icon,
 * field edits, visibility icon, Done key and submit button each act through a handler object built
 * from these shared state holders, the focus manager, the view model and the dialog state.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme

/**
 * Диалог ввода пароля датчика. Введённый пароль проверяется и отправляется датчику, после чего
 * диалог закрывается; неверный ввод подсвечивает поле.
 */
@Composable
fun TdQDialogNeededEnterPassword(
    viewModel: TdQBleSensorViewModel,
    dialogState: AlertDialogState
) {
    // The MaterialTheme colors used throughout the dialog come from this theme.
    OurAppTheme {
        // onDismissRequest hides the dialog state, but with both dismiss properties set to false,
        // neither back press nor outside taps trigger it.
        Dialog(
            onDismissRequest = { dialogState.hide() },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The font family is rebuilt on every recomposition of the dialog content because it
            // is not remembered; the three weights map to three font files, and only Medium and
            // Light are used here.
            val ourFontFamily = FontFamily(
                Font(R.font.futura_pt_light, FontWeight.Light),
                Font(R.font.futura_pt_medium, FontWeight.Medium),
                Font(R.font.futura_pt_book, FontWeight.Normal)
            )
            // The focus manager is handed to the close, Done and submit handlers, which run
            // outside composition and cannot read composition locals themselves.
            val focusManager = LocalFocusManager.current
            // Starts empty whenever the dialog enters composition; with plain remember, the typed
            // text is lost on configuration change, unlike passwordVisible.
            val textPassword = remember { mutableStateOf("") }
            // Starts false, and the field shows it through isError; among the handlers here, only
            // the Done and submit handlers receive it.
            val isErrorPassword = remember { mutableStateOf(false) }
            // The same object is read through .value to choose the visual transformation and is
            // passed to PasswordVisibilityButton, so the icon and the field stay in step.
            val passwordVisible = rememberSaveable { PasswordVisibleState() }

            // Outer margins are 10 dp at the sides and bottom and 5 dp at the top; corners are
            // rounded to 10 dp.
            Card(
                modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = MaterialTheme.colors.background, elevation = 8.dp,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Arrangement.End places the close icon at the top right corner of the card.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Closing keeps the sensor locked; nothing is sent.
                        IconButton(onClick = ClearFocusAndHideDialog(focusManager, dialogState)) {
                            // The null content description gives the close icon no spoken label.
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null, modifier = Modifier.padding(horizontal = 4.dp))
                        }
                    }
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Uses the same string as the submit button's label and is centered across
                        // the full width, wrapping to at most two lines.
                        Text(
                            text = stringResource(R.string.enter_password),
                            modifier = Modifier
                                .padding(top = 5.dp)
                                .fillMaxWidth(),
                            color = MaterialTheme.colors.secondary,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ourFontFamily,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            style = TextStyle(fontSize = 18.sp)
                        )
                        // The field is fully controlled: it shows textPassword.value, and edits
                        // reach that state only through UpdatePasswordText. NumberPassword is a
                        // hint to the input method and does not filter what ends up in the text.
                        // Text is masked unless passwordVisible is true.
                        OutlinedTextField(
                            value = textPassword.value,
                            onValueChange = UpdatePasswordText(textPassword),
                            modifier = Modifier
                                .padding(8.dp)
                                .fillMaxWidth(),
                            label = { Text(stringResource(R.string.password)) },
                            trailingIcon = { PasswordVisibilityButton(passwordVisible) },
                            isError = isErrorPassword.value,
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done
                            ),
                            // Done submits the same way as the button.
                            keyboardActions = KeyboardActions(
                                onDone = PasswordImeAction(focusManager, viewModel, textPassword, dialogState, isErrorPassword)
                            ),
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = MaterialTheme.colors.secondary,
                                placeholderColor = MaterialTheme.colors.secondaryVariant,
                                cursorColor = MaterialTheme.colors.secondaryVariant,
                                focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                                unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                            )
                        )
                    }
                    // Side padding and bottom padding are both 24 dp, so the full-width button is
                    // inset from the card edges.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Built from the same five arguments as the Done handler, it reads the
                        // current textPassword and can set isErrorPassword or hide the dialog.
                        Button(
                            onClick = PasswordSubmitAction(focusManager, viewModel, textPassword, dialogState, isErrorPassword),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp)
                                .clip(RoundedCornerShape(20.dp)),
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                        ) {
                            // The label is Light weight, while the prompt above uses Medium, even
                            // though both show the same string.
                            Text(
                                text = stringResource(R.string.enter_password),
                                color = MaterialTheme.colors.secondary,
                                fontWeight = FontWeight.Light,
                                fontFamily = ourFontFamily,
                                style = TextStyle(fontSize = 18.sp)
                            )
                        }
                    }
                }
            }
        }
    }
}
