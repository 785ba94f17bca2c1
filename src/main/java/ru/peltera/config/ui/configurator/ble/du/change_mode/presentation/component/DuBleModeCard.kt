/*
 * Draws one selectable tile for a sensor working mode: a fixed-height rounded card with the mode's
 * icon above its bold title, both looked up from the mode through DuBleSensorMode.imageId and
 * titleId. The card keeps no state of its own. Tapping anywhere on it calls onClick, and the
 * caller decides which card gets isSelect and so the red 2 dp border.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorBoldText
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.imageId
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

/**
 * Карточка рабочего режима ДУ: иконка и название режима. Текущий режим датчика обведён рамкой.
 */
@Composable
fun DuBleModeCard(
    item: DuBleSensorMode,
    onClick: () -> Unit,
    isSelect: Boolean
) {
    // Padding comes before shadow and clickable in the chain, so the shadow and the touch area
    // cover the inner box only: the 156 dp height minus 4 dp top and 10 dp bottom leaves 142 dp.
    // The 22.6 dp radius appears in both shadow and shape so the two outlines match. A null border
    // draws none.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(156.dp)
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 10.dp)
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(22.6.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(22.6.dp),
        backgroundColor = MaterialTheme.colors.background,
        border = if (isSelect) BorderStroke(2.dp, Color.Red) else null
    ) {
        // SpaceBetween pins the icon to the top and the title to the bottom of the area inside the
        // 16 dp padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The title doubles as the content description, so accessibility services read the
            // mode name.
            Image(
                painter = painterResource(id = DuBleSensorMode.imageId(item)),
                contentDescription = stringResource(id = DuBleSensorMode.titleId(item))
            )
            ConfiguratorBoldText(text = stringResource(id = DuBleSensorMode.titleId(item)))
        }
    }
}
