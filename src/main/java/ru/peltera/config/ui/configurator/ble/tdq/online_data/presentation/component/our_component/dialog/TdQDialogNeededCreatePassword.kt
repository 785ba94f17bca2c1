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
    openDialogCustom: AlertDialogState
) {
    OurAppTheme {
        Dialog(
            onDismissRequest = { openDialogCustom.hide() },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The outer dialog is shown whenever this composable is composed, but the password
            // form inside appears only while openDialogCustom reports visible, so hiding it
            // removes the form.
            if (openDialogCustom.isVisible()) {
                Dialog(
                    onDismissRequest = { openDialogCustom.hide() },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    tdQDialogNeededCreatePassword(openDialogCustom, viewModel)
                }
            }
        }
    }

}

@Composable
fun tdQDialogNeededCreatePassword(
    openDialogCustom: AlertDialogState,
    viewModel: TdQBleSensorViewModel,

) {
    OurAppTheme {

        val ourFontFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )
        val focusManager = LocalFocusManager.current
        // Typed passwords and error flags use remember, so they reset when the activity is
        // recreated; only the two visibility toggles use rememberSaveable and survive that.
        var password by remember { mutableStateOf("") }
        var passwordConfirm by remember { mutableStateOf("") }
        var passwordVisible by rememberSaveable { mutableStateOf(false) }
        var isPasswordError by remember { mutableStateOf(false) }
        var passwordVisibleConfirm by rememberSaveable { mutableStateOf(false) }
        var isPasswordError2 by remember { mutableStateOf(false) }
        // Read inside OurAppTheme so the card takes that theme's background colour.
        val backup: Color = MaterialTheme.colors.background


        Card(
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = backup, elevation = 8.dp,
        ) {

            // Each value is passed with its setter lambda right after it, so the arguments must
            // stay in the order passwordDialogContent declares.
            passwordDialogContent(
                focusManager,
                openDialogCustom,
                ourFontFamily,
                password,
                { password = it },
                isPasswordError,
                { isPasswordError = it },
                passwordVisible,
                { passwordVisible = it },
                passwordConfirm,
                { passwordConfirm = it },
                isPasswordError2,
                { isPasswordError2 = it },
                passwordVisibleConfirm,
                { passwordVisibleConfirm = it },
                viewModel
            )

        }
    }

}
