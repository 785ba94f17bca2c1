/*
 * Shows a full-screen loading indicator with a caption in place of the given content while
 * isLoading is true, and composes only the content otherwise. Because the two branches replace
 * each other, the content leaves the composition while loading, and anything it remembered starts
 * afresh when it comes back.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

@Composable
fun LoaderView(isLoading: Boolean, @StringRes title: Int, content: @Composable () -> Unit) {
    if (isLoading) {
        // Rebuilt on every composition of the loading branch; it only styles the caption below.
        val futuraFontFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )

        // Fills the whole screen with the surface colour, so none of the screen shows through; the
        // clickable is given enabled set to false and an empty handler.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(false) { }
                .background(color = MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(10.dp, 10.dp, 10.dp, 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = MaterialTheme.colors.primary
                )
                // The caption joins the title string and the loading string directly with no
                // separator, so any spacing has to be in the string resources themselves.
                Text(
                    text = stringResource(id = title).plus(
                        stringResource(id = R.string.param_loading)
                    ),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.secondary,
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = futuraFontFamily
                    )
                )
            }
        }
    } else {
        // Reached only when isLoading is false; the indicator and caption are then not composed at
        // all.
        content()
    }
}
