/*
 * Shows a sign-in form whose text is owned by the caller. The email and password fields display
 * the login and password arguments and report each edit through onChangedLogin and
 * onChangedPassword, so the caller must pass the new values back for typed text to appear. The
 * sign-in button calls onClickLogIn.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldCompose
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextInputPassword

@Composable
fun EnterPasswordView(
    focusManager: FocusManager,
    password: String,
    onChangedPassword: (String) -> Unit,
    onChangedLogin: (String) -> Unit,
    login: String,
    onClickLogIn: () -> Unit
) {
    // Kept across recompositions by remember; it drives the password field's error flag and starts
    // as false.
    val state = remember { mutableStateOf(false) }
    // Puts 38 dp between the two fields and centres the group vertically within the column's own
    // bounds.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = 38.dp,
            alignment = Alignment.CenterVertically,

            ),
        horizontalAlignment = Alignment.Start,

        ) {

        // The email field never shows an error, because its flag is fixed to false.
        TextFieldCompose(
            focusManager = focusManager,
            onValueChange = { onChangedLogin(it) },
            value = login,
            error = false,
            tittle = stringResource(id = R.string.email),
            keyboardType = KeyboardType.Email
        )
        TextInputPassword(
            focusManager = focusManager,
            onChangedText = { onChangedPassword(it) },
            textValue = password,
            title = stringResource(id = R.string.password),
            isError = state.value,
            placeholder = "",
            keyboardType = KeyboardType.Password
        )

    }
    // This Row is a sibling of the Column, not inside it, so where the button sits relative to the
    // fields depends on the layout that hosts this composable.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        DefaultButton(tittle = R.string.sign_in,
            onClick = { onClickLogIn() })
    }
}
