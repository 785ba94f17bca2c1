/*
 * Holds a reusable composable lambda that draws the back-arrow drawable as an 18.dp icon.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

/**
 * Color.Unspecified turns tinting off, so the drawable keeps its own colors.
 */
internal val lambda_1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = "drawable_icons",
        modifier = Modifier.size(18.dp),
        tint = Color.Unspecified
    )
}
