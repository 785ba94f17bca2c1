/*
 * Builds a full-width, single-line outlined text field for one value, with light 14sp Futura text
 * and secondaryVariant cursor, placeholder and borders. The caller supplies the current text and
 * the error flag, and receives each edit through onValueChange. The label is drawn by
 * TextFunctionsMedium with no indent. Pressing the keyboard's Done action clears focus through the
 * caller's FocusManager.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium

/**
 * Single-line outlined input whose text is owned by the caller; value must be updated from
 * onValueChange or typing has no visible effect.
 */
@Composable
fun TextFieldCompose(
    focusManager: FocusManager,
    onValueChange: (String)->Unit,
    value: String,
    error: Boolean,
    tittle: String,
    keyboardType: KeyboardType,
) {

    // FontWeight.Light selects the futura_pt_light face, so entered text is lighter than the
    // Medium-weight label.
    val textStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light, fontFamily = FontFamily(
            Font(R.font.futura_pt_light, weight = FontWeight.Light),
            Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
            Font(R.font.futura_pt_book, weight = FontWeight.Normal)
        )
    )
    // Only these five colors are overridden. The error colors keep their Material defaults, so
    // with error set the border and cursor take the theme's error color.
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.secondary,
        placeholderColor = MaterialTheme.colors.secondaryVariant,
        cursorColor = MaterialTheme.colors.secondaryVariant,
        focusedBorderColor= MaterialTheme.colors.secondaryVariant,
        unfocusedBorderColor=MaterialTheme.colors.secondaryVariant
    )


    // singleLine swaps the Enter key for the Done action, whose handler moves focus off the field.
    // Because TextFunctionsMedium sets its own color, the label stays secondaryVariant whatever
    // the focus or error state.
    OutlinedTextField(
        value = value,
        onValueChange = { newText -> onValueChange(newText) },
        modifier = Modifier.fillMaxWidth(),
        textStyle = textStyle,
        label = { TextFunctionsMedium(title = tittle, paddingStart = 0)},
        isError = error,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = true,
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        ),
        singleLine = true,
        colors = colors,
        )
}
