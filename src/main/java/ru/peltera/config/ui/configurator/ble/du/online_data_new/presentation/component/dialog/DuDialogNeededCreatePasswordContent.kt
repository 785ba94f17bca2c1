/*
 * Renders the body of a dialog that asks the user to set a numeric password on the sensor, using a
 * password field, a confirmation field and a submit button. All text, error and visibility values
 * live in MutableState objects owned by the caller, so this composable only reads and writes them,
 * and their contents survive recompositions for as long as the caller keeps them. Pressing the
 * button checks that the password is non-empty and matches the confirmation, then hands it to the
 * view model and hides the dialog. Otherwise it sets the error flags. The close button hides the
 * dialog without contacting the view model.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleSensorViewModel
import androidx.compose.ui.res.stringResource

/**
 * Holds no remembered state of its own; each visual change comes from a caller-owned state being
 * written and the composable recomposing. The error flags are written only by the submit button,
 * so typing into a field leaves any current error highlight unchanged.
 */
@Composable
internal fun DuDialogNeededCreatePasswordContent(
    focusManager: FocusManager,
    openDialogCustom: AlertDialogState,
    futuraSansFamily: FontFamily,
    textPasswordState: MutableState<String>,
    isErrorPasswordState: MutableState<Boolean>,
    passwordVisibleState: MutableState<Boolean>,
    textPasswordConfirmState: MutableState<String>,
    isErrorPasswordConfirmState: MutableState<Boolean>,
    passwordVisibleConfirmState: MutableState<Boolean>,
    viewModel: DuBleSensorViewModel
) {
    // Stacks three parts from top to bottom: the close row, the padded column with the title and
    // both fields, and the submit row.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Arrangement.End pushes the single close button to the right edge of the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Dismisses the dialog without submitting, and the typed text stays in the caller's
            // states. Focus is cleared before hiding so that no field keeps focus after the dialog
            // goes away.
            IconButton(
                onClick = {
                    focusManager.clearFocus() // Скрыть клавиатуру
                    openDialogCustom.hide()
                }
            ) {
                // The icon has no content description, so accessibility services get no label for
                // this button.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Shows the title from a string resource, centered and limited to two lines.
            Text(
                text = stringResource(id = R.string.install_password_on_sensor),
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = futuraSansFamily,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = TextStyle(fontSize = 18.sp)
            )

            /**
             * Пароль
             * */
            var text = textPasswordState.value
            // Built on every recomposition from the current theme colors, so the field follows
            // theme changes.
            val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.secondary,
                placeholderColor = MaterialTheme.colors.secondaryVariant,
                cursorColor = MaterialTheme.colors.secondaryVariant,
                focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
            )
            // Each keystroke writes the new text into textPasswordState, and the recomposition
            // that follows feeds it back as value. NumberPassword only selects the keyboard layout
            // and does not reject non-digit input. The Done action moves focus down to the
            // confirmation field below.
            OutlinedTextField(
                value = text,
                onValueChange = { textPasswordState.value = it },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                label = { Text("Пароль") },
                trailingIcon = {
                    // Кнопка для переключения видимости пароля
                    IconButton(onClick = { passwordVisibleState.value = !passwordVisibleState.value }) {
                        // The icon shows Visibility while the password is shown as plain text and
                        // VisibilityOff while it is masked. The visualTransformation below reads
                        // the same flag.
                        Icon(
                            imageVector = if (passwordVisibleState.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                            contentDescription = null
                        )
                    }
                },
                isError = isErrorPasswordState.value,
                visualTransformation = if (passwordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                colors = textFieldColors
            )

            /**
             * Подтверждение пароля
             * */
            var textConfirm = textPasswordConfirmState.value
            // Uses the same palette as the password field but is a separate object, so either
            // field's colors can be changed on its own.
            val textFieldColorsConfirm = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.secondary,
                placeholderColor = MaterialTheme.colors.secondaryVariant,
                cursorColor = MaterialTheme.colors.secondaryVariant,
                focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
            )
            // Confirmation input wired the same way as the password field, but its Done action
            // only clears focus and does not submit, so the user still has to press the button.
            OutlinedTextField(
                value = textConfirm,
                onValueChange = { textPasswordConfirmState.value = it },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                label = { Text("Подтверждение пароля") },
                trailingIcon = {
                    // Кнопка для переключения видимости пароля
                    IconButton(onClick = { passwordVisibleConfirmState.value = !passwordVisibleConfirmState.value }) {
                        // Reads its own visibility flag, so each field's masking is toggled
                        // independently.
                        Icon(
                            imageVector = if (passwordVisibleConfirmState.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
                            contentDescription = null
                        )
                    }
                },
                isError = isErrorPasswordConfirmState.value,
                visualTransformation = if (passwordVisibleConfirmState.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true,
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                singleLine = true,
                colors = textFieldColorsConfirm
            )
        }

        // Centers the full-width button, with 24dp padding on the sides and at the bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Validation runs only on press. If the password is non-empty and exactly equal to the
            // confirmation string, the password is submitted and the dialog closes. Otherwise each
            // error flag is recomputed from the current text.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    val password = textPasswordState.value
                    // Пароль должен быть непустым и совпадать с подтверждением
                    if (password.isNotEmpty() && password == textPasswordConfirmState.value) {
                        // This is the only call to the view model in this composable, and it
                        // receives the raw typed string with no trimming.
                        viewModel.onCreateNewPasswordClick(password)
                        // Hides right after handing off the password, without waiting for any
                        // result from the view model.
                        openDialogCustom.hide()
                    } else {
                        // Worked cases. If the password is "" and the confirmation is "", this
                        // flag becomes true and the confirm flag becomes false because the strings
                        // are equal. If they are "1234" and "123", this flag is false and the
                        // confirm flag is true. If they are "" and "1", both flags are true.
                        isErrorPasswordState.value = password.isEmpty()
                        // Marks only a mismatch; an empty password with an empty confirmation is
                        // reported through the password flag alone.
                        isErrorPasswordConfirmState.value = password != textPasswordConfirmState.value
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary
                )
            ) {
                // Button label in the same font family and size as the title, but at light weight.
                Text(
                    text = "Установить пароль",
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Light,
                    fontFamily = futuraSansFamily,
                    style = TextStyle(fontSize = 18.sp),
                    letterSpacing = 0.sp
                )
            }
        }
    }
}
