package ru.peltera.config.ui.menu.technical_support.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextInputPassword

// List item content with the password confirmation input of the registration form.
internal fun PasswordConfirmFieldItem(
    focusManager: FocusManager,
    onChangedPasswordConfirm: (String) -> Unit,
    passwordConfirm: String,
    isErrorPasswordConfirmState: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
  TextInputPassword(
      focusManager,
      remember(onChangedPasswordConfirm) { PasswordConfirmChangeHandler(onChangedPasswordConfirm) },
      passwordConfirm,
      stringResource(id = R.string.confirm_password),
      isErrorPasswordConfirmState.value,
      "Минимум 8 символов",
      KeyboardType.Password
  )
}
