/*
 * Shows a single-line outlined field for numeric entry and checks each edit against a regex passed
 * in by the caller. The field keeps its own copy of the text, so invalid input stays on screen
 * while only full matches go out through onValueChange. Every edit also reports the error flag
 * through onErrorChanged and sets the field's error styling. The Done key clears focus through the
 * FocusManager passed in.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

@Composable
fun TextInputForValueComponent(
    focusManager: FocusManager,
    value: String,
    regex: Regex,
    onErrorChanged: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    placeholder: String
) {
    // The error flag survives recomposition and starts false, so an initial value that fails the
    // regex is not marked until the user edits it.
    val isError = remember {
        mutableStateOf(false)
    }
    // This is seeded once from value. remember has no keys, so later changes to the value argument
    // do not replace what the field shows.
    val textInput = remember {
        mutableStateOf(value)
    }

    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    OutlinedTextField(
        value = textInput.value,
        onValueChange = { value ->
            textInput.value = value
            if (value.matches(regex)) {
                // matches needs the whole string to fit the regex. With \d{1,3}, the text "12" is
                // forwarded, but "12a" or "1234" is not, and the caller keeps the last valid
                // value.
                onValueChange(value)
                isError.value = false
                onErrorChanged(false)
            } else {
                // Both branches call onErrorChanged on every edit, so the caller can get the same
                // flag many times in a row.
                isError.value = true
                onErrorChanged(true)
            }
        },
        singleLine = true,
        textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily,
        ),
        placeholder = {
            Text(
                placeholder,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily,
                ),
                color = MaterialTheme.colors.secondaryVariant
            )
        },
        isError = isError.value,
        visualTransformation = VisualTransformation.None,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.secondary,
            placeholderColor = MaterialTheme.colors.secondaryVariant,
            cursorColor = MaterialTheme.colors.secondaryVariant,
            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
            errorLabelColor = MaterialTheme.colors.primary,
        ),
    )
}
