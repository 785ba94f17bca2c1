package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent

/**
 * Full card text: icon, title and the card's value. The value is fitted to the card by
 * TextOverflowCallback (a line break after the first word, then a smaller font) and drawn only
 * once it fits. The Eddystone-UID card (index 2) is dimmed outside modes 1 and 3, where it does
 * not react.
 */
@Composable
internal fun CardTextContent(
    characteristicsArray: Array<FunctionsCharacteristics>,
    index: Int,
    futuraSansFamily: FontFamily,
    responseParameters: TgBleScreenContent,
    resultState: MutableState<String>,
    textStyleOnOverflowState: MutableState<TextStyle>,
    readyToDrawState: MutableState<Boolean>,
    flagState: MutableState<Boolean>
) {
    val isActive = index != 2 || responseParameters.mode == 1 || responseParameters.mode == 3
    // A value of one word cannot be broken, so it goes straight to the smaller font.
    if (!flagState.value && !resultState.value.contains(' ')) flagState.value = true
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(id = characteristicsArray[index].icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(id = characteristicsArray[index].name),
            color = if (isActive) MaterialTheme.colors.secondary else MaterialTheme.colors.secondaryVariant,
            maxLines = 2,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily)
        )
        Text(
            text = resultState.value,
            color = if (isActive) MaterialTheme.colors.secondary else MaterialTheme.colors.secondaryVariant,
            style = textStyleOnOverflowState.value,
            softWrap = false,
            modifier = Modifier.drawWithContent { if (readyToDrawState.value) drawContent() },
            onTextLayout = TextOverflowCallback(flagState, resultState, textStyleOnOverflowState, readyToDrawState)
        )
    }
}
