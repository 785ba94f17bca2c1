package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableIntState

import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Remembers which card was tapped (title, icon, index) and asks the view model to open its
 * settings.
 */
internal fun callClickToCard(
    characteristicsArray: Array<FunctionsCharacteristics>,
    viewModel: TgMainPageViewModel,
    setInfoState: MutableIntState,
    iconCardState: MutableIntState,
    indexCardState: MutableIntState,
    index: Int
) {
    setInfoState.intValue = characteristicsArray[index].name
    iconCardState.intValue = characteristicsArray[index].icon
    indexCardState.intValue = index
    viewModel.openCard(setInfoState.intValue, iconCardState.intValue, indexCardState.intValue)
}
