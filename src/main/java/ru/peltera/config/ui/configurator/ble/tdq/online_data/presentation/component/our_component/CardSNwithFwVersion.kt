/*
 * Renders a fixed-height rounded card that shows two integer values side by side, each formatted
 * through a string resource and drawn in the caller's font family. The row pushes the two texts to
 * opposite edges. The left text gets only start padding and the right text only end padding, so
 * neither touches the card's rounded border.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

/**
 * Stateless: both Ints are used only as format arguments, so a change in either just recomposes
 * the texts, and no range check is made here.
 */
@Composable
fun CardSnWithFwVersion(
    futuraSansFamily: FontFamily,
    deviceName: Int,
    firmwareVersion: Int
) {
    // Height is fixed at 54.dp and the card is clipped to a 20.dp corner shape, so the row's
    // background stays inside the rounded corners. The texts' 16.dp top and bottom padding leaves
    // 22.dp for the 18.sp lines.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(shape = RoundedCornerShape(20.dp))
    ) {
        // SpaceBetween on a full-width row places the first Text at the start edge and the second
        // at the end edge, whatever their widths.
        Row(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(
                    R.string.number_symbol,
                    deviceName
                ),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 0.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                color = MaterialTheme.colors.secondary,
                style = TextStyle(fontSize = 18.sp),
                fontWeight = FontWeight.Medium,
                fontFamily = futuraSansFamily
            )
            // Two resources are joined here: the first with the firmware number formatted into it,
            // then the second appended unchanged.
            Text(
                text = stringResource(
                    R.string.firmware_with_value,
                    firmwareVersion
                ) + stringResource(R.string.point_and_zero),
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        end = 16.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                color = MaterialTheme.colors.secondary,
                style = TextStyle(fontSize = 18.sp),
                fontWeight = FontWeight.Medium,
                fontFamily = futuraSansFamily
            )
        }
    }
}
