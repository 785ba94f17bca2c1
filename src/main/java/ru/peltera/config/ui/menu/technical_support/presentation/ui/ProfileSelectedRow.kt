/*
 * Draws one full-width, 64dp tappable card with a resource icon and localized title at the start
 * and a right-arrow icon at the end, and calls the given callback when the card is tapped.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

/**
 * The title and icon arrive as resource IDs and are resolved during composition by stringResource
 * and painterResource, so the text follows the current locale; onClickListener runs once per tap.
 */
@Composable
fun ProfileSelectedRow(@StringRes tittle: Int, @DrawableRes iconPainter: Int, onClickListener: () -> Unit) {
    // The font family is not remembered, so it is rebuilt on every recomposition; the title below
    // asks only for Medium, which selects the futura_pt_medium face.
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier order matters here: clip comes before clickable, so the press ripple stays
        // inside the 16dp rounded corners, and the 1dp padding before clickable shrinks the touch
        // area by 1dp on each side.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp))
                .padding(horizontal = 1.dp, vertical = 1.dp)
                .clickable(onClick = onClickListener),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = MaterialTheme.colors.background
        ) {
            // SpaceBetween puts the icon-and-title group at the start and the arrow at the end,
            // and the 20dp horizontal padding keeps both clear of the card edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Color.Unspecified turns off the default content tint, so the drawable keeps
                    // its own colors.
                    Icon(
                        painter = painterResource(iconPainter),
                        contentDescription = "drawable_icons",
                        modifier = Modifier.size(18.dp),
                        tint = Color.Unspecified
                    )

                    // The fontSize argument overrides the size in style, so the title renders at
                    // 18sp, not 16sp.
                    Text(
                        text = stringResource(id = tittle),
                        modifier = Modifier
                            .padding(start = 14.dp),
                        color = MaterialTheme.colors.secondary,
                        fontWeight = FontWeight.Medium,
                        fontFamily = futuraSansFamily,
                        fontSize = 18.sp,
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                }

                // The trailing arrow uses the same 18dp size and untinted colors as the leading
                // icon.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "drawable_icons",
                    modifier = Modifier.size(18.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}
