/*
 * Renders one cell of a lazy vertical grid of function cards, choosing the card by the cell's
 * index. The class is built with the characteristics array, the current screen content, the view
 * model and shared Compose states, and its invoke operator then runs once per grid item. Even
 * indices show the full text content and odd indices show the short text content. Each tap is
 * checked against the current mode before callClickToCard gets the shared states and the index.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * The MutableIntState and MutableState arguments are held by reference, so any write made through
 * them from one cell is seen by every other cell and by the caller that created them.
 */
internal class TgMainLazyVerticalGridItemContent(
    private val characteristicsArray: Array<FunctionsCharacteristics>,
    private val responseParameters: TgBleScreenContent,
    private val viewModel: TgMainPageViewModel,
    private val setInfoState: MutableIntState,
    private val iconCardState: MutableIntState,
    private val indexCardState: MutableIntState,
    private val futuraSansFamily: FontFamily,
    private val textStyleOnOverflowState: MutableState<TextStyle>,
    private val readyToDrawState: MutableState<Boolean>
) {

    /**
     * Expects index to be within characteristicsArray, because the array is read by position when
     * the cell is first composed.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // remember has no key, so the result is read once when the cell enters composition and is
        // not refreshed from the array while the cell stays composed.
        val resultState = remember {
            mutableStateOf(characteristicsArray[index].result)
        }
        // Starts false for each newly composed cell, and only the even-index card passes it on.
        val flagState = remember {
            mutableStateOf(false)
        }
        // The even and odd checks exclude each other, so each index emits exactly one card. Even
        // cards pad 5dp on the end and odd cards pad 5dp on the start, with 10dp below both.
        if (index % 2 == 0)
            Card(
                modifier = Modifier
                    .width(176.dp)
                    .height(176.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 10.dp)
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(22.dp)
                    )
                    .clickable(
                        onClick = {
                            // Outside mode 3, the card at index 2 reacts only in mode 1
                            if (responseParameters.mode == null || responseParameters.mode != 3) {
                                // Example for index 2: mode 2 or null skips the click, and mode 1
                                // passes this check. Mode 3 takes the else branch below, which
                                // clicks for every index.
                                if(index != 2 || (responseParameters.mode != null && responseParameters.mode == 1)) {
                                    callClickToCard(
                                        characteristicsArray,
                                        viewModel,
                                        setInfoState,
                                        iconCardState,
                                        indexCardState,
                                        index
                                    )
                                }
                            } else
                                callClickToCard(
                                    characteristicsArray,
                                    viewModel,
                                    setInfoState,
                                    iconCardState,
                                    indexCardState,
                                    index
                                )
                        }
                    ),
                shape = RoundedCornerShape(22.dp),
                backgroundColor = MaterialTheme.colors.background
            ) {
                // Receives the remembered result, the overflow text style, the ready-to-draw flag
                // and flagState, none of which the odd-card content takes.
                CardTextContent(
                    characteristicsArray = characteristicsArray,
                    index = index,
                    futuraSansFamily = futuraSansFamily,
                    responseParameters = responseParameters,
                    resultState = resultState,
                    textStyleOnOverflowState = textStyleOnOverflowState,
                    readyToDrawState = readyToDrawState,
                    flagState = flagState
                )
            }

        // Uses the same size, shape and click rule as the even card and differs only in padding
        // side and content.
        if (index % 2 != 0)
            Card(
                modifier = Modifier
                    .width(176.dp)
                    .height(176.dp)
                    .padding(start = 5.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(22.dp)
                    )
                    .clickable(
                        onClick = {
                            if (responseParameters.mode == null || responseParameters.mode != 3) {
                                // Repeats the even card's mode check, so a change to which cards
                                // react in each mode must be made in both onClick blocks.
                                if(index != 2 || (responseParameters.mode != null && responseParameters.mode == 1)) {
                                    callClickToCard(
                                        characteristicsArray,
                                        viewModel,
                                        setInfoState,
                                        iconCardState,
                                        indexCardState,
                                        index
                                    )
                                }
                            } else
                                callClickToCard(
                                    characteristicsArray,
                                    viewModel,
                                    setInfoState,
                                    iconCardState,
                                    indexCardState,
                                    index
                                )
                        }
                    ),
                shape = RoundedCornerShape(22.dp),
                backgroundColor = MaterialTheme.colors.background
            ) {
                // Receives only the array, index, font family and screen content, so odd cards
                // keep no per-cell result state.
                CardTextContentShort(
                    characteristicsArray = characteristicsArray,
                    index = index,
                    futuraSansFamily = futuraSansFamily,
                    responseParameters = responseParameters
                )
            }
    }
}
