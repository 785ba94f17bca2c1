package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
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
fun DuDialogNeededCreatePassword(
    viewModel: DuBleSensorViewModel,
    openDialogCustom: AlertDialogState
) {
    OurAppTheme {
        // Back presses and outside taps are ignored, so the close button is the only way this
        // dialog hides itself.
        Dialog(
            onDismissRequest = { openDialogCustom.hide() },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The card is composed only while the state is visible; once it hides, the text fields
            // leave composition and their remembered text is dropped.
            if (openDialogCustom.isVisible) {
                Dialog(
                    onDismissRequest = { openDialogCustom.hide() },
                    properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                ) {
                    duDialogNeededCreatePassword(
                        openDialogCustom = openDialogCustom,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

@Composable
fun duDialogNeededCreatePassword(
    openDialogCustom: AlertDialogState,
    viewModel: DuBleSensorViewModel
) {
    OurAppTheme {

        // TextStyle sets no weight, so it uses Normal and the fields are drawn with the book face
        // of this family.
        val futuraPt = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )
        val focusManager = LocalFocusManager.current
        // Entered text is kept with remember and does not survive a configuration change, while
        // the visibility flags use rememberSaveable and do.
        var password by remember { mutableStateOf("") }
        var passwordConfirm by remember { mutableStateOf("") }
        var passwordVisible by rememberSaveable { mutableStateOf(false) }
        // This starts false to match the empty field and is updated only from onValueChange, so
        // the reveal icon appears only after something is typed.
        var showPassword by remember { mutableStateOf(false) }
        var passwordVisibleConfirm by rememberSaveable { mutableStateOf(false) }
        var showConfirmPassword by remember { mutableStateOf(false) }

        Card(
            shape = RoundedCornerShape(10.dp),
            elevation = 8.dp,
            backgroundColor = MaterialTheme.colors.background,
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp)
        ) {
            Column(modifier = Modifier.padding(10.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Focus is cleared before hiding so the soft keyboard does not stay attached
                    // to a field that is going away.
                    IconButton(onClick = {
                        focusManager.clearFocus()
                        openDialogCustom.hide()
                    }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                // Clearing the field hides the reveal icon but leaves passwordVisible unchanged,
                // so new text comes back in the last chosen mode.
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        password = it
                        showPassword = it.isNotEmpty()
                    },
                    textStyle = TextStyle(fontFamily = futuraPt),
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        if (showPassword) {
                            // Switches this field alone between masked and plain text; the
                            // confirmation field has its own flag.
                            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                                Icon(imageVector = Icons.Default.Lock, contentDescription = null)
                            }
                        }
                    }
                )
                OutlinedTextField(
                    value = passwordConfirm,
                    onValueChange = {
                        passwordConfirm = it
                        showConfirmPassword = it.isNotEmpty()
                    },
                    textStyle = TextStyle(fontFamily = futuraPt),
                    visualTransformation = if (passwordVisibleConfirm) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        if (showConfirmPassword) {
                            IconButton(onClick = { passwordVisibleConfirm = !passwordVisibleConfirm }) {
                                Icon(imageVector = Icons.Default.Lock, contentDescription = null)
                            }
                        }
                    }
                )
            }
        }
    }
}
