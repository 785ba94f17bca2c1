/*
 * Draws the save string as 14 sp normal-weight text for use as a button's content.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.peltera.config.R

/**
 * Label of the save button of the Eddystone-UID card.
 */
@Composable
internal fun buttonContentLambda() {
    // The text takes the theme's background color, so it stays readable only on a container of a
    // different color.
    Text(
        text = stringResource(id = R.string.save),
        color = MaterialTheme.colors.background,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    )
}
