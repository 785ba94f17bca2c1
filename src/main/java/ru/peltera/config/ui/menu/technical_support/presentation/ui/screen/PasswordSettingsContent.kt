/*
 * Supplies the top bar, the form and the dialog text of the password change screen. The form keeps
 * the three entries in MutableState objects owned by the caller, plus a local error flag it owns
 * itself. The flag is recomputed only when Save is tapped, so the error marking stays through
 * further typing until the next Save. The change request goes to the view model together with the
 * navigation controller.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextInputPassword
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

// Parts of HelpdeskAccountPasswordPasswordSettingsScreen.

/**
 * Top bar of the password settings; back returns to the profile.
 */
@Composable
internal fun PasswordSettingsTopBar(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    // The surface sets the content colour that Material pairs with the snackbar background, and
    // the top bar's content inherits it.
    Surface(contentColor = contentColorFor(SnackbarDefaults.backgroundColor)) {
        TopBar(R.string.password, navController, viewModel) {
            // Back hands the route name "profile" to the view model instead of popping the back
            // stack here.
            viewModel.topBarBackBtn(navController, "profile")
        }
    }
}

/**
 * Current, new and repeated password, and the save button. The new password is sent only when
 * the two new entries match; otherwise both are marked as errors.
 */
@Composable
internal fun PasswordSettingsContent(
    focusManager: FocusManager,
    oldPassword: MutableState<String>,
    newPassword: MutableState<String>,
    repeatPassword: MutableState<String>,
    viewModel: TechnicalSupportViewModel,
    navController: NavHostController,
    paddingValues: PaddingValues
) {
    // remember keeps the flag across recompositions. It starts false, so no field is marked before
    // the first Save, and it resets if the form leaves the composition.
    val isErrorRepeat = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 24.dp, vertical = 36.dp),
        verticalArrangement = Arrangement.spacedBy(38.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The current-password field is never marked as an error and has an empty hint.
            TextInputPassword(
                focusManager,
                { oldPassword.value = it },
                oldPassword.value,
                stringResource(R.string.enter_password),
                false,
                "",
                KeyboardType.Password
            )
            // Both new-password fields share the same error flag, so a mismatch marks both of
            // them.
            TextInputPassword(
                focusManager,
                { newPassword.value = it },
                newPassword.value,
                stringResource(R.string.create_password),
                isErrorRepeat.value,
                "Минимум 8 символов",
                KeyboardType.Password
            )
            TextInputPassword(
                focusManager,
                { repeatPassword.value = it },
                repeatPassword.value,
                stringResource(R.string.password_repeat),
                isErrorRepeat.value,
                "Минимум 8 символов",
                KeyboardType.Password
            )
        }
        DefaultButton(R.string.save) {
            // Focus is cleared before the check, so the fields stop editing as soon as Save is
            // tapped.
            focusManager.clearFocus()
            // Only emptiness and equality are tested, not length. "abc" with "abc" passes, "" with
            // "" fails as empty, and "abcd" with "abce" fails as different.
            isErrorRepeat.value = newPassword.value.isEmpty() || newPassword.value != repeatPassword.value
            if (!isErrorRepeat.value) {
                // The old password is passed on unchecked, along with both new entries. What
                // happens on success or failure is left to the view model.
                viewModel.changeAccountPassword(
                    oldPassword.value,
                    newPassword.value,
                    repeatPassword.value,
                    navController
                )
            }
        }
    }
}

/**
 * Text of the info dialog: the message string resource of the dialog state.
 */
@Composable
internal fun PasswordSettingsDialogText(dialogState: AlertDialogState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Uses the same layout as dialogContent: messageValue is read as a string resource id and
        // centred across the width.
        TextFunctionsMedium(stringResource(id = dialogState.messageValue), 0)
    }
}
