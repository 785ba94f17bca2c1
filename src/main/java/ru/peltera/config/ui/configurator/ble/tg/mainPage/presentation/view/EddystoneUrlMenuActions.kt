package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Actions of the Eddystone-URL scheme menu (EddystoneUrlSettingContent). The items hand the
 * scheme's index to the view model: 0 "http://www.", 1 "https://www.", 2 "http://"
 * (3 "https://" is sent by the last item itself).
 */
internal fun EddystoneUrlOpen(expanded: MutableState<Boolean>) {
    expanded.value = true
}

internal fun EddystoneUrlClose(expanded: MutableState<Boolean>) {
    expanded.value = false
}

internal fun EddystoneUrlItemClick1(viewModel: TgMainPageViewModel) {
    viewModel.clickDropDownMenu(0)
}

internal fun EddystoneUrlItemClick2(viewModel: TgMainPageViewModel) {
    viewModel.clickDropDownMenu(1)
}

internal fun EddystoneUrlItemClick3(viewModel: TgMainPageViewModel) {
    viewModel.clickDropDownMenu(2)
}
