/*
 * Collects a new password and its confirmation in a modal dialog, with DuBleSensorViewModel passed
 * through to the content. DuDialogNeededCreatePassword opens a Dialog and, while the
 * AlertDialogState is visible, nests a second Dialog that hosts duDialogNeededCreatePassword. That
 * function holds both texts, their error flags and their visibility toggles as state. It passes
 * them, with the view model and focus manager, to DuDialogNeededCreatePasswordContent inside a
 * Card. Hiding the AlertDialogState removes the inner dialog.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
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
        // Back press and taps outside are both turned off, so neither closes these dialogs. Any
        // other dismiss request calls openDialogCustom.hide().
        Dialog(
            onDismissRequest = { openDialogCustom.hide() },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // isVisible is read during composition, so a change recomposes this block and adds or
            // removes the inner dialog. The outer Dialog stays shown for as long as
            // DuDialogNeededCreatePassword itself is composed.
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

        // The dialog content draws its title, fields and button with this family.
        val futuraPt = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )
        val focusManager = LocalFocusManager.current
        // Entered text and error flags are kept with remember and do not survive a configuration
        // change, while the visibility flags use rememberSaveable and do.
        val password = remember { mutableStateOf("") }
        // Each holder is passed on as the MutableState object rather than its value, so the
        // content can both read and write it, and every write recomposes the parts that read it.
        val isPasswordError = remember { mutableStateOf(false) }
        val passwordVisible = rememberSaveable { mutableStateOf(false) }
        val passwordConfirm = remember { mutableStateOf("") }
        val isPasswordConfirmError = remember { mutableStateOf(false) }
        val passwordVisibleConfirm = rememberSaveable { mutableStateOf(false) }

        // The card has 10 dp rounded corners and 8 dp elevation. Its padding sets the card 5 dp in
        // from the top of the dialog window and 10 dp from the other three edges.
        Card(
            shape = RoundedCornerShape(10.dp),
            elevation = 8.dp,
            backgroundColor = MaterialTheme.colors.background,
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp)
        ) {
            // The title, both fields and the button that installs the password on the sensor.
            DuDialogNeededCreatePasswordContent(
                focusManager,
                openDialogCustom,
                futuraPt,
                password,
                isPasswordError,
                passwordVisible,
                passwordConfirm,
                isPasswordConfirmError,
                passwordVisibleConfirm,
                viewModel
            )
        }
    }
}
