/*
 * Draws a fixed-height, rounded, shadowed card for one support channel, and a tap anywhere on the
 * card goes to the caller's onClick. The item supplies two resource ids, a drawable for the icon
 * and a string for the label, and the caller supplies the font family used by the label.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.ui.menu.technical_support.data.network.FunctionsCharacteristicsSecondary

/**
 * One tile of the support-channel grid: the channel's icon over its name; a tap calls onClick.
 */
@Composable
fun GridItemContent(
    item: FunctionsCharacteristicsSecondary,
    family: FontFamily,
    onClick: () -> Unit
) {
    // Modifier order matters here. The 8dp padding comes first, so it sits outside the shadow and
    // the touch area, and the card itself is 120dp tall, taking 136dp with the padding. The shadow
    // comes before the clip so it is not cut off. clickable comes after the clip so the ripple
    // keeps the 16dp corners.
    Card(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .height(120.dp)
            .shadow(1.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = MaterialTheme.colors.background
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified keeps the drawable's own colours. The label string is also used as
            // the content description.
            Icon(
                painter = painterResource(item.icon),
                contentDescription = stringResource(item.name),
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(item.name),
                color = MaterialTheme.colors.secondary,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = family
                )
            )
        }
    }
}
