/*
 * Renders an Eddystone URL prefix picker as a Compose view: a clickable label showing the current
 * prefix, plus a dropdown menu of four choices. The label and the menu share one expanded state,
 * so opening from the label and dismissing the menu act on the same flag. Each menu choice reports
 * its click to the view model.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * All four constructor values come from the caller, so expansion and prefix state live outside
 * this class and survive recomposition.
 */
internal class EddystoneUrlSettingContent(
    private val expanded: MutableState<Boolean>,
    private val futuraSansFamily: FontFamily,
    private val setEddystoneShamePrefix: MutableState<String>,
    private val viewModel: TgMainPageViewModel
) {

    @Composable
    operator fun invoke() {
        // Tapping anywhere in the full-height column hands the shared expanded state to
        // EddystoneUrlOpen, and the label text is read from setEddystoneShamePrefix.value, so
        // changing that state redraws the label.
        Column(modifier = Modifier.fillMaxHeight()
            .padding(start = 4.dp)
                .clickable(onClick = { EddystoneUrlOpen(expanded) } ),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = setEddystoneShamePrefix.value,
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Light,
                fontFamily = futuraSansFamily,
                style = TextStyle(fontSize = 14.sp)
            )
        }
        // Menu visibility is read from expanded.value on every recomposition, and a dismissal
        // passes that same state to EddystoneUrlClose.
        DropdownMenu( expanded = expanded.value, onDismissRequest = { EddystoneUrlClose(expanded) }) {
            // The first three items delegate both their click and their content to numbered
            // helpers, passing the view model or the font family.
            DropdownMenuItem(
                onClick = { EddystoneUrlItemClick1(viewModel) }
            ) {
                EddystoneUrlItemContent1(futuraSansFamily)
            }
            Divider()
            DropdownMenuItem(
                onClick = { EddystoneUrlItemClick2(viewModel) }
            ) {
                EddystoneUrlItemContent2(futuraSansFamily)
            }
            Divider()
            DropdownMenuItem(
                onClick = { EddystoneUrlItemClick3(viewModel) }
            ) {
                EddystoneUrlItemContent3(futuraSansFamily)
            }
            Divider()
            // The fourth item calls clickDropDownMenu with 3 directly and writes its text inline.
            DropdownMenuItem(
                onClick = { viewModel.clickDropDownMenu(3) }
            ) {
                Text(
                    text = "https://",
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Light,
                    fontFamily = futuraSansFamily,
                    style = TextStyle(fontSize = 14.sp)
                )
            }
        }
    }
}
