/*
 * Renders a single-line outlined password field whose text is owned by the caller. The field shows
 * textValue and forwards each edit to onChangedText, so typing appears only once the caller passes
 * the new value back. The only local state is the show/hide flag, which the trailing icon flips to
 * switch between masked and plain display. Pressing Done on the keyboard clears focus through the
 * FocusManager passed in.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium

@Composable
fun TextInputPassword(
    focusManager: FocusManager,
    onChangedText: (String) -> Unit,
    textValue: String,
    title: String,
    isError: Boolean,
    placeholder: String,
    keyboardType: KeyboardType
) {

    // Starts false, so the text is masked on first display. rememberSaveable keeps the choice
    // across recomposition and configuration change, and each field on screen holds its own flag.
    var isVisible by rememberSaveable { mutableStateOf(false) }

    // Not remembered, so this family is rebuilt on every recomposition. The text style below asks
    // for the Light weight, so the light font is the one used for typed text.
    val futuraPtFamilyLocal = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // Focused and unfocused borders share secondaryVariant, so gaining focus does not change the
    // border colour. Only the error label colour is overridden, and the other error colours keep
    // the defaults.
    val colorOfField = TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.secondary,
        placeholderColor = MaterialTheme.colors.secondaryVariant,
        cursorColor = MaterialTheme.colors.secondaryVariant,
        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
        errorLabelColor = MaterialTheme.colors.primary
    )

    // With isError true the field uses its error styling, including the primary-coloured label set
    // above. keyboardType is passed straight through to the keyboard options.
    OutlinedTextField(
        value = textValue,
        onValueChange = { changed_text ->
            onChangedText(changed_text)
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = futuraPtFamilyLocal
        ),
        label = { TextFunctionsMedium(title, 0) },
        trailingIcon = {
            IconButton(onClick = { isVisible = !isVisible }) {
                // The icon and its description both follow isVisible. When it is false, the field
                // is masked, the visibility_off icon shows and the description reads "Show
                // password". One tap sets isVisible to true, which shows plain text and the
                // visibility icon.
                Icon(
                    painter = if (isVisible) painterResource(R.drawable.ic_baseline_visibility_24)
                    else painterResource(R.drawable.ic_baseline_visibility_off_24),
                    contentDescription = if (isVisible) "Hide password"
                    else "Show password",
                    modifier = Modifier.size(26.dp)
                )
            }
        },
        placeholder = { TextFunction(placeholder) },
        isError = isError,
        visualTransformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(), // Показ обычного текста, если isVisible
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = true,
            keyboardType = keyboardType, // Тип ввода
            imeAction = ImeAction.Done // Кнопка "Готово" на клавиатуре
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus() // Снимаем фокус при нажатии
            }
        ),
        singleLine = true, // Одна строка
        colors = colorOfField
    )
}
