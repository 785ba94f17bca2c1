/*
 * Draws a single-line, centred segment label in the secondary theme colour at 14sp, medium weight.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import ru.peltera.config.R

/**
 * Label of one segment of [SegmentedControl].
 */
@Composable
fun SegmentText(text: String) {
    // maxLines is 1 and no overflow is set, so a label wider than its segment is clipped rather
    // than wrapped or ellipsized. The font family is rebuilt from the three weight files on every
    // call.
    Text(
        text = text,
        color = MaterialTheme.colors.secondary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(
                Font(R.font.futura_pt_light, weight = FontWeight.Light),
                Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
                Font(R.font.futura_pt_book, weight = FontWeight.Normal)
            )
        )
    )
}
