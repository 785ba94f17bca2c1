/*
 * Three wrappers each render one fixed entry of TgMainPageViewModel.URL_SCHEMES through a shared
 * private text style. Entries 0, 1 and 2 are read by position, so URL_SCHEMES must hold at least
 * three elements or composition throws.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Texts of the first three items of the Eddystone-URL scheme menu, styled like the fourth one.
 */
@Composable
internal fun EddystoneUrlItemContent1(futuraSansFamily: FontFamily) {
    // Index 0 here pairs with clickDropDownMenu(0) in EddystoneUrlItemClick1; the label and the
    // action are matched only by position, so reordering one side breaks the pairing.
    EddystoneUrlItemText(TgMainPageViewModel.URL_SCHEMES[0], futuraSansFamily)
}

@Composable
internal fun EddystoneUrlItemContent2(futuraSansFamily: FontFamily) {
    EddystoneUrlItemText(TgMainPageViewModel.URL_SCHEMES[1], futuraSansFamily)
}

@Composable
internal fun EddystoneUrlItemContent3(futuraSansFamily: FontFamily) {
    EddystoneUrlItemText(TgMainPageViewModel.URL_SCHEMES[2], futuraSansFamily)
}

@Composable
private fun EddystoneUrlItemText(text: String, futuraSansFamily: FontFamily) {
    // The explicit weight, family and color are applied over the style, which supplies only the 14
    // sp size.
    Text(
        text = text,
        color = MaterialTheme.colors.secondary,
        fontWeight = FontWeight.Light,
        fontFamily = futuraSansFamily,
        style = TextStyle(fontSize = 14.sp)
    )
}
