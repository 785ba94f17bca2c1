/*
 * Renders a registration form as a scrolling list with an email field, password and confirmation
 * fields, name, surname and phone fields, then a sign-in item. The composable keeps none of the
 * entered text itself. Each value is read from the caller, and each edit goes back out through the
 * matching callback, so what a field shows is whatever the caller passes on the next
 * recomposition. Per-field error flags are held locally in remembered state.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldCompose

/**
 * Parameters come in value and callback pairs, one pair per field. The sign-in click is handed
 * unchanged to the last item.
 */
@Composable
fun RegistrationInformationView(
    focusManager: FocusManager,
    login: String,
    password: String,
    passwordConfirm: String,
    name: String,
    surname: String,
    phoneNumber: String,

    onChangedLogin: (String) -> Unit,
    onChangedPassword: (String) -> Unit,
    onChangedPasswordConfirm: (String) -> Unit,
    onChangedName: (String) -> Unit,
    onChangedSurname: (String) -> Unit,
    onChangedPhoneNumber: (String) -> Unit,

    onClickSignIn: () -> Unit,
) {

    // Each flag starts false, survives recomposition through remember, and is passed as the error
    // argument of its own field.
    var isErrorPassword: Boolean by remember { mutableStateOf(false) }
    var isErrorPasswordConfirm: Boolean by remember { mutableStateOf(false) }
    var isErrorName: Boolean by remember { mutableStateOf(false) }
    var isErrorSurname: Boolean by remember { mutableStateOf(false) }
    var isErrorPhone: Boolean by remember { mutableStateOf(false) }
    var isErrorLogin: Boolean by remember { mutableStateOf(false) }

    // Items are spaced 38 dp apart and are grouped around the vertical centre when the list is
    // shorter than the viewport.
    LazyColumn(verticalArrangement = Arrangement.spacedBy(38.dp, Alignment.CenterVertically)) {
        //email
        item {
            // Uses the email keyboard type, and the title is read from string resources.
            TextFieldCompose(
                focusManager = focusManager,
                onValueChange = { onChangedLogin(it) },
                value = login,
                error = isErrorLogin,
                tittle = stringResource(R.string.email),
                keyboardType = KeyboardType.Email
            )
        }

        //password
        item {
            // Passing a lambda here or the callback directly, as the items below do, forwards the
            // same text.
            PasswordItem(
                focusManager,
                { onChangedPassword(it) },
                password,
                isErrorPassword,
            )
        }

        //passwordConfirm
        item {
            PasswordConfirmItem(
                focusManager,
                onChangedPasswordConfirm,
                passwordConfirm,
                isErrorPasswordConfirm,
            )
        }

        //name
        item {
            NameItem(
                focusManager,
                onChangedName,
                name,
                isErrorName,
            )
        }

        //surname
        item {
            SurnameItem(
                focusManager,
                onChangedSurname,
                surname,
                isErrorSurname,
            )
        }

        //phone
        item {
            PhoneNumberItem(
                focusManager,
                onChangedPhoneNumber,
                phoneNumber,
                isErrorPhone
            )
        }

        //sign in
        item {
            // The click carries no field values, so the caller must read them from its own state.
            SignInItem(onClickSignIn = onClickSignIn)
        }
    }
}
