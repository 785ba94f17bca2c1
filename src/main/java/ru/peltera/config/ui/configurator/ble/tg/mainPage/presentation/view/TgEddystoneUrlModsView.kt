package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * The chosen URL scheme; a tap opens the menu of the four schemes. The menu closes when a scheme
 * is chosen (the view model's itemDropDownMenuPosition changes).
 */
@Composable
fun TgEddystoneUrlModsView(prefix: String, fontFamily: FontFamily, viewModel: TgMainPageViewModel) {
    val expanded = remember { mutableStateOf(false) }
    val shownPrefix = remember { mutableStateOf(prefix) }
    // Nothing chosen yet: a placeholder keeps the scheme tappable.
    shownPrefix.value = prefix.ifEmpty { "…" }
    DisposableEffect(viewModel) {
        var first = true
        val observer = Observer<Int?> {
            // The first call only replays the current value.
            if (!first) expanded.value = false
            first = false
        }
        viewModel.itemDropDownMenuPosition.observeForever(observer)
        onDispose { viewModel.itemDropDownMenuPosition.removeObserver(observer) }
    }
    Box(modifier = Modifier.height(48.dp)) {
        EddystoneUrlSettingContent(expanded, fontFamily, shownPrefix, viewModel)()
    }
}
