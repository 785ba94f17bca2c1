/*
 * Shows either a centered progress spinner with a caption or the caller's content, depending on a
 * single flag. While loading, the content lambda is not composed at all.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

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

/**
 * title must be a string resource id. The caption is that string followed directly by
 * param_loading with no separator, so any spacing has to come from the resources.
 */
@Composable
fun LoaderView(
    isLoading: Boolean,
    title: Int,
    content: @Composable () -> Unit
) {
    // Only one branch composes on each recomposition, so the content never appears behind the
    // spinner.
    if(isLoading) {
        // The family is built again on every recomposition while loading, because it is not
        // remembered. The Light weight used below selects the futura_pt_light file.
        val family = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal),
        )
        // Full-screen overlay that swallows clicks while loading
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = false) {}
        ) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
                Text(
                    text = stringResource(title) + stringResource(id = R.string.param_loading),
                    style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Light, fontFamily = family),
                    color = MaterialTheme.colors.secondary,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }
    } else {
        // content is invoked directly here, so it lays out inside whatever parent holds
        // LoaderView.
        content.invoke()
    }
}
