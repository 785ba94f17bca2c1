/*
 * Lays out the Eddystone URL settings screen as a full-size, focusable LazyColumn. The list items
 * come from tgEddystoneUrlSettingItems, built from the state holders, focus manager, coroutine
 * scope, scaffold state and view model passed in by the caller.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Holds no state of its own and passes the settings arguments straight to the item builder in its
 * order. Adding or reordering a parameter here needs the same change in that call.
 */
@Composable
internal fun TgEddystoneUrlSettingScaffoldContent(
    paddingValues: PaddingValues,
    futuraSansFamily: FontFamily,
    setEddystoneUrl: MutableState<String>,
    isErrorUrl: MutableState<Boolean>,
    focusManager: FocusManager,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoEddystoneUrl: String,
    setEddystoneShamePrefix: MutableState<String>,
    viewModel: TgMainPageViewModel,
    detailInfoAboutMode:String
) {
    // When the items are shorter than the screen, SpaceBetween puts the first at the top, 4 dp
    // down. The last goes at the bottom and the rest are spread evenly between them.
    LazyColumn(
        Modifier
            .fillMaxSize()
            .focusable()
            .padding(top = 4.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        content = tgEddystoneUrlSettingItems(
            futuraSansFamily,
            setEddystoneUrl,
            isErrorUrl,
            focusManager,
            scope,
            scaffoldState,
            detailInfoEddystoneUrl,
            setEddystoneShamePrefix,
            viewModel,
            detailInfoAboutMode
        )
    )
}
