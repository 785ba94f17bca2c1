/*
 * Fills one menu card with the icon, localized name and result string of
 * characteristicsArray[index], spread from top to bottom by SpaceBetween. Unlike CardTextContent,
 * it keeps no state holders and measures nothing: a long value is cut at two lines with an
 * ellipsis. Only the value's color depends on the connection state; the title always uses the
 * secondary color.
 */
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent

/**
 * Short card text: icon, title and the value cut to two lines. The value is dimmed while the tag
 * is not connected.
 */
@Composable
internal fun CardTextContentShort(
    characteristicsArray: Array<FunctionsCharacteristics>,
    index: Int,
    futuraSansFamily: FontFamily,
    responseParameters: TgBleScreenContent
) {
    // With fillMaxSize and SpaceBetween, the icon sits at the top, the value at the bottom and the
    // title in the space between, all inside 16 dp of padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Color.Unspecified draws the drawable in its own colors rather than tinting it; index
        // must be within the array's bounds.
        Icon(
            painter = painterResource(id = characteristicsArray[index].icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
        // The name is a resource id; text beyond two lines is clipped without an ellipsis, since
        // no overflow is set.
        Text(
            text = stringResource(id = characteristicsArray[index].name),
            color = MaterialTheme.colors.secondary,
            maxLines = 2,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily)
        )
        // result is a plain string shown as stored, in 18 sp Medium, ending with an ellipsis if it
        // runs past two lines.
        Text(
            text = characteristicsArray[index].result,
            color = if (responseParameters.isConnected) MaterialTheme.colors.secondary else MaterialTheme.colors.secondaryVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = futuraSansFamily)
        )
    }
}
