/*
 * Renders a full-width, single-line numeric outlined text field whose text is always shown and
 * reported with a leading minus sign. Each non-empty edit gets one leading minus and is stored in
 * local state. It is then checked against the caller's regex: a match goes to onValueChange and
 * clears the error flag, while a mismatch only sets the flag. onErrorChanged receives the flag on
 * every non-empty edit, and the Done key clears focus through the given FocusManager.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.other

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

@Composable
fun TextInputWithMinusValueCompose(
  focusManager: FocusManager,
  value: String,
  regex: Regex,
  onErrorChanged: (Boolean) -> Unit,
  onValueChange: (String) -> Unit,
  placeholder: String
) {
    // Kept in remembered state so the error outline lasts across recompositions until the next
    // edit that matches the regex.
    var isError by remember { mutableStateOf(false) }
    // Seeded from value only on first composition; remember has no key, so a different value
    // passed in later does not replace what the user typed.
    var textInput by remember { mutableStateOf(value) }

    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // A minus sign is put in front of textInput only when it lacks one: "-12" and "12" both show
    // as "-12".
    OutlinedTextField(
        // The shown text always starts with a minus sign
        value = "-" + textInput.removePrefix("-"),
        onValueChange = { rawText->
            val newText = "-" + rawText.removePrefix("-")
            if (rawText.isNotEmpty()) {
                // Stored before the regex check so the field keeps showing non-matching text; an
                // empty rawText, such as after select-all then delete, is skipped and the previous
                // text shows again.
                textInput = newText
                // Typing before the minus gives rawText "5-", which lacks a leading minus, so
                // newText becomes "-5-" and is tested in that form.
                if (newText.matches(regex)) {
                    // Only matching text reaches the caller, so the caller's copy stays at the
                    // last valid value while the field may show an invalid one.
                    onValueChange(newText)
                    isError = false
                    onErrorChanged(isError)
                }
                else {
                    isError = true
                    // Called on each rejected edit, even when the flag was already true.
                    onErrorChanged(isError)
                }
            }

        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = futuraSansFamily
        ),
        placeholder = {
            Text(
                text = placeholder,
                color = MaterialTheme.colors.secondary,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily)
            )
        },
        isError = isError,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions.Default.copy(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus()}),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.secondary,
            cursorColor = MaterialTheme.colors.secondaryVariant,
            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
            errorLabelColor = MaterialTheme.colors.primary,
            placeholderColor = MaterialTheme.colors.secondaryVariant
        )
    )


}
