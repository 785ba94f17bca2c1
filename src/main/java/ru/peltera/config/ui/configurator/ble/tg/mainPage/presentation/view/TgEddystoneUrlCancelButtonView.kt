/*
 * Wraps the caller's onClick in a text button labelled with the cancel string.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import ru.peltera.config.R

/**
 * Clears the typed address (onClick).
 */
@Composable
fun TgEddystoneUrlCancelButtonView(onClick: () -> Unit, fontFamily: FontFamily) {
    // onClick is passed through unchanged, so what the button does is defined by the caller.
    TextButton(onClick = onClick) {
        // A Medium weight label in the secondary colour, matching the outlined cancel button of
        // the write row.
        Text(
            text = stringResource(id = R.string.cancel),
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
    }
}
