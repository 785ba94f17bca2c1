/*
 * Composes a controlled single-line address input. It shows eddystoneUrl and reports each edit
 * through onValueChange. Typed text appears only if the caller feeds the new value back. The Done
 * key invokes onDone.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Input of the address after the scheme; Done runs onDone (the caller clears the focus).
 */
@Composable
fun TgEddystoneUrlView(
    eddystoneUrl: String,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
    fontFamily: FontFamily
) {
    // fillMaxWidth(0.8f) leaves a fifth of the row for whatever the caller places beside the
    // field. The Uri keyboard and the Done action only shape the keyboard: they do not filter what
    // can be typed. The border uses secondaryVariant both focused and unfocused, so focus does not
    // change the outline colour.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(start = 24.dp),
        value = eddystoneUrl,
        onValueChange = onValueChange,
        label = { Text(text = "URL", fontFamily = fontFamily) },
        textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.colors.secondary,
            cursorColor = MaterialTheme.colors.secondaryVariant,
            focusedBorderColor = MaterialTheme.colors.secondaryVariant,
            unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
        )
    )
}
