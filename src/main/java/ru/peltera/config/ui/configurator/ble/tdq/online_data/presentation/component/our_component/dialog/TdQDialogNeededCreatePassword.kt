/*
 * Shows a modal form for creating a password on the TdQ sensor screen. The public composable wraps
 * two nested Dialogs and passes the AlertDialogState and view model to the lower-case composable.
 * That composable owns the form's state: two password texts, their visibility toggles and their
 * error flags. It hands the mutable holders to TdQDialogNeededCreatePasswordContent inside a
 * themed Card. Neither dialog is dismissed by back press or outside taps, so those gestures never
 * reach the hide() call in onDismissRequest.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme

@Composable
fun TdQDialogNeededCreatePassword(
    viewModel: TdQBleSensorViewModel,
    dialogState: AlertDialogState
) {
    OurAppTheme {
        // Both dismiss gestures are disabled here, so the dialog stays until something calls
        // dialogState.hide().
        Dialog(
            onDismissRequest = { dialogState.hide() },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The outer dialog is shown whenever this composable is composed, but the password
            // form inside appears only while dialogState reports visible, so hiding it
            // removes the form.
            if (dialogState.isVisible) {
                // The inner dialog has the same dismiss rules and the same hide() callback as the
                // outer one.
                Dialog(
                    onDismissRequest = { dialogState.hide() },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    tdQDialogNeededCreatePassword(dialogState, viewModel)
                }
            }
        }
    }

}

/**
 * All form state is created here, so each time the inner dialog is composed again the texts start
 * empty and the flags start false.
 */
@Composable
fun tdQDialogNeededCreatePassword(
    openDialogCustom: AlertDialogState,
    viewModel: TdQBleSensorViewModel,

) {
    OurAppTheme {

        // Maps the three Futura font resources to Light, Medium and Normal weights. The family is
        // rebuilt on every recomposition of this function.
        val ourFontFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )
        val focusManager = LocalFocusManager.current
        // The texts and error flags use remember, so an activity recreation resets them. The two
        // visibility toggles use rememberSaveable and survive it.
        val password = remember { mutableStateOf("") }
        val passwordConfirm = remember { mutableStateOf("") }
        val passwordVisible = rememberSaveable { mutableStateOf(false) }
        val isPasswordError = remember { mutableStateOf(false) }
        val passwordVisibleConfirm = rememberSaveable { mutableStateOf(false) }
        val isPasswordError2 = remember { mutableStateOf(false) }
        // Read inside OurAppTheme, so the card takes the background colour that theme supplies.
        val backup: Color = MaterialTheme.colors.background


        Card(
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = backup, elevation = 8.dp,
        ) {

            // The state holders themselves are passed, so the content writes the typed texts and
            // flags back into this dialog's state.
            TdQDialogNeededCreatePasswordContent(
                focusManager,
                openDialogCustom,
                ourFontFamily,
                password,
                isPasswordError,
                passwordVisible,
                passwordConfirm,
                isPasswordError2,
                passwordVisibleConfirm,
                viewModel
            )

        }
    }

}
