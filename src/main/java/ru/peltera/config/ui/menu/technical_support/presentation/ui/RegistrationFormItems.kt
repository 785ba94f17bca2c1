package ru.peltera.config.ui.menu.technical_support.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldCompose
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextInputPassword

// Items of the registration form (RegistrationInformationView). Each field shows the value passed
// in and reports edits through its callback.

@Composable
internal fun PasswordItem(
    focusManager: FocusManager,
    onChangedPassword: (String) -> Unit,
    password: String,
    isErrorPassword: Boolean
) {
    TextInputPassword(
        focusManager,
        { onChangedPassword(it) },
        password,
        stringResource(id = R.string.create_password),
        isErrorPassword,
        "Минимум 8 символов",
        KeyboardType.Password
    )
}

@Composable
internal fun PasswordConfirmItem(
    focusManager: FocusManager,
    onChangedPasswordConfirm: (String) -> Unit,
    passwordConfirm: String,
    isErrorPasswordConfirm: Boolean
) {
    TextInputPassword(
        focusManager,
        remember(onChangedPasswordConfirm) { PasswordConfirmChangeHandler(onChangedPasswordConfirm) },
        passwordConfirm,
        stringResource(id = R.string.confirm_password),
        isErrorPasswordConfirm,
        "Минимум 8 символов",
        KeyboardType.Password
    )
}

@Composable
internal fun NameItem(
    focusManager: FocusManager,
    onChangedName: (String) -> Unit,
    name: String,
    isErrorName: Boolean
) {
    TextFieldCompose(
        focusManager,
        remember(onChangedName) { NameChangeHandler(onChangedName) },
        name,
        isErrorName,
        stringResource(id = R.string.name),
        KeyboardType.Text
    )
}

@Composable
internal fun SurnameItem(
    focusManager: FocusManager,
    onChangedSurname: (String) -> Unit,
    surname: String,
    isErrorSurname: Boolean
) {
    TextFieldCompose(
        focusManager,
        remember(onChangedSurname) { SurnameChangeHandler(onChangedSurname) },
        surname,
        isErrorSurname,
        stringResource(id = R.string.surname),
        KeyboardType.Text
    )
}

@Composable
internal fun PhoneNumberItem(
    focusManager: FocusManager,
    onChangedPhoneNumber: (String) -> Unit,
    phoneNumber: String,
    isErrorPhone: Boolean
) {
    TextFieldCompose(
        focusManager,
        remember(onChangedPhoneNumber) { PhoneNumberChangeHandler(onChangedPhoneNumber) },
        phoneNumber,
        isErrorPhone,
        stringResource(id = R.string.phone_number),
        KeyboardType.Phone
    )
}

@Composable
internal fun SignInItem(onClickSignIn: () -> Unit) {
    DefaultButton(
        tittle = R.string.sign_in,
        onClick = remember(onClickSignIn) { SignInClickHandler(onClickSignIn) }
    )
}
