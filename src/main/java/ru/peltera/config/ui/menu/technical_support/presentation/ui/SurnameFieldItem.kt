package ru.peltera.config.ui.menu.technical_support.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldCompose

// List item content with the surname input of the registration form.
internal fun SurnameFieldItem(
    focusManager: FocusManager,
    onChangedSurname: (String) -> Unit,
    surname: String,
    isErrorSurnameState: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
  TextFieldCompose(
      focusManager,
      remember(onChangedSurname) { SurnameChangeHandler(onChangedSurname) },
      surname,
      isErrorSurnameState.value,
      stringResource(id = R.string.surname),
      KeyboardType.Text
  )
}
