/*
 * A single-line outlined text input whose text is owned by the caller: it shows textValue, reports
 * each edit through onChangedText and shows the error state when isError is set. Typed text uses a
 * Futura PT font and the theme's secondary colors, and the title appears as placeholder text
 * through TextFunctionsMedium. When the keyboard's Done action fires, focus is dropped through the
 * passed FocusManager.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium

//OutlinedTextField with the title shown as placeholder
@Composable
fun TextFieldComposeWithPlaceHolder(
    focusManager: FocusManager,
    onChangedText: (String) -> Unit,
    textValue: String,
    isError: Boolean,
    title: String
) {

    // Three weights map to font resources; the text style below asks for Light, so typed text is
    // drawn with futura_pt_light.
    val futuraPTFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // Placeholder, cursor and both borders share secondaryVariant, so focused and unfocused
    // borders look the same. Error colors are not passed, so they come from the library defaults.
    val outlinedTextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = MaterialTheme.colors.secondary,
        placeholderColor = MaterialTheme.colors.secondaryVariant,
        cursorColor = MaterialTheme.colors.secondaryVariant,
        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
    )

    // Typing only calls onChangedText; the field shows new text only once the caller passes it
    // back as textValue. The change lambda is remembered per onChangedText, so it is rebuilt only
    // when that callback changes.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth(),

        value = textValue,

        //init outlinedTextFieldColors(colors = ...)
        colors = outlinedTextFieldColors,


        singleLine = true,
        onValueChange = remember(onChangedText) { { newText -> onChangedText(newText) } },
        textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = futuraPTFamily
        ),
        placeholder = {
            TextFunctionsMedium(title, 0)
        },
        isError = isError,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = true,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        ),

        shape = RoundedCornerShape(10.dp, 10.dp, 10.dp, 10.dp)
    )

}
