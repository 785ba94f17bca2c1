package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/**
 * Контент диалогового окна установки и подтверждения пароля для датчика.
 *
 * Этот Composable отображает элементы интерфейса для установки и подтверждения пароля, включая:
 * - Кнопку закрытия диалога.
 * - Текстовые поля для ввода пароля и его подтверждения с индикаторами ошибок.
 * - Кнопку для сохранения пароля.
 *
 * @param focusManager Управляет фокусом текстовых полей.
 * @param openDialogCustom Управляет состоянием диалога (открыто/закрыто).
 * @param futuraSansFamily Семейство шрифтов для заголовка.
 * @param textPassword Состояние текстового поля для ввода пароля.
 * @param isErrorPassword Состояние для отслеживания ошибки в поле ввода пароля.
 * @param passwordVisible Состояние видимости пароля в первом текстовом поле.
 * @param textPasswordConfirm Состояние текстового поля для подтверждения пароля.
 * @param isErrorPasswordConfirm Состояние для отслеживания ошибки в поле подтверждения пароля.
 * @param passwordVisibleConfirm Состояние видимости пароля во втором текстовом поле.
 * @param viewModel [TdQBleSensorViewModel] для управления логикой и данными.
 */
@Composable
internal fun TdQDialogNeededCreatePasswordContent(
    focusManager: FocusManager, //Убираем фокус с 2-х полей ввода после нажатия кнопки
    openDialogCustom: AlertDialogState, //Объект где храним состояние диалоговых окон (открыто/закрыто)
    futuraSansFamily: FontFamily,  // Семейство шрифта заголовка
    textPassword: MutableState<String>,  // Состояние текстового поля для ввода пароля
    isErrorPassword: MutableState<Boolean>,  // Состояние ошибки для поля пароля
    passwordVisible: MutableState<Boolean>,  // Состояние видимости пароля для первого текстового поля
    textPasswordConfirm: MutableState<String>,  // Состояние текстового поля для подтверждения пароля
    isErrorPasswordConfirm: MutableState<Boolean>,  // Состояние ошибки для поля подтверждения пароля
    passwordVisibleConfirm: MutableState<Boolean>,  // Состояние видимости пароля для второго текстового поля
    viewModel: TdQBleSensorViewModel, // ViewModel для управления данными
) {
    // The order is close row, then title and fields, then the save row. The close button sits top
    // right because its row uses Arrangement.End.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The close button passes only the focus manager and dialog state, so the typed texts,
            // error flags and visibility toggles stay in the caller's state holders after it is
            // pressed.
            IconButton(onClick = ClearFocusAndHideDialog(focusManager, openDialogCustom)
            ) {
                // Иконка для закрытия диалога
                Icon(imageVector = Icons.Filled.Close, contentDescription = null, modifier = Modifier.padding(horizontal = 4.dp))
            }
        }

        // This composable owns no state. The texts, errors and visibility flags all belong to the
        // caller, so they outlive this content only as long as the caller keeps them. The error
        // flags are only read here, never written.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Заголовок для установки пароля
            Text(
                text = stringResource(R.string.install_password_on_sensor),
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = futuraSansFamily,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = TextStyle(
                    fontSize = 18.sp
                )
            )

            // Первое текстовое поле для ввода пароля
            val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.secondary,
                placeholderColor = MaterialTheme.colors.secondaryVariant,
                cursorColor = MaterialTheme.colors.secondaryVariant,
                focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
            )
            // The NumberPassword keyboard only changes which soft keyboard is shown. onValueChange
            // stores every string unfiltered, so pasted or hardware-typed letters reach
            // textPassword as they are.
            OutlinedTextField(
                value = textPassword.value,
                onValueChange = { newText -> textPassword.value  = newText  },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                label = { Text(stringResource(R.string.password)) },
                trailingIcon = {
                    // Переключение видимости пароля
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        // The icon shows the current state rather than the action: an open eye
                        // means the text is visible now.
                        Icon(
                            imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null
                        )
                    }
                },
                isError = isErrorPassword.value,
                visualTransformation = if (passwordVisible.value ) {
                    // passwordVisible is read both here and by the trailing icon, so the mask and
                    // the icon always switch together on one flag.
                    VisualTransformation.None
                } else {
                    // The mask replaces each character with a bullet only on screen.
                    // textPassword.value always keeps the real digits.
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                colors = textFieldColors
            )

            // Второе текстовое поле для подтверждения пароля
            val textFieldColorsConfirm = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.secondary,
                placeholderColor = MaterialTheme.colors.secondaryVariant,
                cursorColor = MaterialTheme.colors.secondaryVariant,
                focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
            )
            // The confirmation field sets ImeAction.Done explicitly, unlike the first field. Its
            // onDone clears focus from both fields at once, because FocusManager.clearFocus is not
            // tied to one field.
            OutlinedTextField(
                value = textPasswordConfirm.value,
                onValueChange = { textPasswordConfirm.value = it },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                label = { Text(stringResource(R.string.confirm_password)) },
                trailingIcon = {
                    // Переключение видимости пароля подтверждения
                    IconButton(onClick = { passwordVisibleConfirm.value = !passwordVisibleConfirm.value }) {
                        // This is the same state-showing icon as the first field, driven only by
                        // passwordVisibleConfirm.
                        Icon(
                            imageVector = if (passwordVisibleConfirm.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null
                        )
                    }
                },
                isError = isErrorPasswordConfirm.value,
                visualTransformation = if (passwordVisibleConfirm.value) {
                    // This toggle is independent of the first field's flag, so one field can be
                    // shown in plain text while the other stays masked.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true,
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()  // Завершение ввода
                }),
                singleLine = true,
                colors = textFieldColorsConfirm
            )
        }


        // The save row adds 24 dp on the sides and the bottom on top of the padded field column
        // above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // There is no enabled condition, so the button also fires with empty or mismatched
            // fields. Any check on the two texts happens inside CreatePasswordAction, which gets the state
            // holders themselves rather than copies of their values.
            Button(
                onClick = CreatePasswordAction(
                    focusManager = focusManager,
                    viewModel = viewModel,
                    textPassword = textPassword,
                    textPasswordConfirm = textPasswordConfirm,
                    openDialogCustom = openDialogCustom,
                    isErrorPassword = isErrorPassword,
                    isErrorPasswordConfirm = isErrorPasswordConfirm
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 20.dp, bottomStart = 20.dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary
                )
            ) {
                // Кнопка подтверждения
                Text(
                    text = stringResource(R.string.create_password),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Light,
                    fontFamily = futuraSansFamily,
                    style = TextStyle(fontSize = 18.sp)
                )
            }
        }
    }


}
