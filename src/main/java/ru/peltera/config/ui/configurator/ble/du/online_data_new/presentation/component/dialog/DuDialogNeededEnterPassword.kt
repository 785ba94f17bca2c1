/*
 * Shows a modal password prompt for the sensor view model. The outer composable wraps the prompt
 * in dialogs that ignore back presses and outside taps, so the prompt closes only through its
 * close button or by submitting. The inner composable holds the password text and the visibility
 * state. It sends both the keyboard Done action and the OK button through one submit handler,
 * which hides the dialog and passes the text to the view model.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme

@Composable
fun DuDialogNeededEnterPassword(
    viewModel: DuBleSensorViewModel,
    openDialogCustom: AlertDialogState
) {
    OurAppTheme {
        // Dismiss requests call hide, but with both dismiss flags false the window does not raise
        // them on a back press or an outside tap.
        Dialog(onDismissRequest = { openDialogCustom.hide() },
            properties = DialogProperties(
                dismissOnBackPress = false, dismissOnClickOutside = false
            )
        ) {
            // The outer dialog is composed whenever this function is, but its content appears only
            // while the state reports it as visible.
            if (openDialogCustom.isVisible) {
                Dialog(
                    onDismissRequest = { openDialogCustom.hide() },
                    properties = DialogProperties(
                        dismissOnBackPress = false, dismissOnClickOutside = false
                    )
                ) {

                    duDialogNeededEnterPassword(openDialogCustom,viewModel)

                }
            }
        }
    }
}
@Composable
fun duDialogNeededEnterPassword(
    openDialogCustom: AlertDialogState, viewModel: DuBleSensorViewModel
) {
    OurAppTheme {
        // The font family is rebuilt on each recomposition of this block and is used for the
        // field, the Show/Hide label and the OK label.
        val futuraPtFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )

        val focusManager: FocusManager = LocalFocusManager.current

        // Typed text is held only with remember, so it starts empty whenever the prompt enters
        // composition again, including after the activity is recreated.
        val textPassword = remember { mutableStateOf("") }
        // The saved flag survives recreation, but only isPasswordVisible drives the masking and
        // the label, and it starts false each time. A tap flips the saved flag and copies it
        // across.
        var passwordVisibleSaved by rememberSaveable {
            mutableStateOf(false)
        }
        val isPasswordVisible = remember { mutableStateOf(false) }

        Card(
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            RoundedCornerShape(10.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = 8.dp
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // One handler instance serves both submit paths, so Done and OK behave the same.
                // It reads the text from the shared state, not from its argument.
                val onEnterPassword = DuDialogEnterPasswordClick(openDialogCustom, viewModel, textPassword)

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Closing clears focus first and then hides the dialog, and the typed text is
                    // not sent to the view model.
                    IconButton(onClick = DuDialogFocusClearAndHide(focusManager, openDialogCustom)) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
                OutlinedTextField(
                    value = textPassword.value,
                    onValueChange = { textPassword.value = it },
                    textStyle = TextStyle(fontFamily = futuraPtFamily, fontWeight = FontWeight.Normal),
                    singleLine = true,
                    visualTransformation = if (isPasswordVisible.value) VisualTransformation.None
                    else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password, imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { onEnterPassword(textPassword.value) }),
                    trailingIcon = {
                        TextButton(onClick = {
                            passwordVisibleSaved = !passwordVisibleSaved
                            isPasswordVisible.value = passwordVisibleSaved
                        }) {
                            Text(
                                text = if (isPasswordVisible.value) "Hide" else "Show",
                                fontFamily = futuraPtFamily,
                                fontWeight = FontWeight.Light
                            )
                        }
                    }
                )
                // Submitting does no check on the text, so an empty string reaches the view model
                // as it is.
                Button(onClick = { onEnterPassword(textPassword.value) }) {
                    Text(text = "OK", fontFamily = futuraPtFamily, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}
