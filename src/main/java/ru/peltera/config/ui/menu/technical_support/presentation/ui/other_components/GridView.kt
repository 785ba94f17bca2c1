/*
 * Shows a grid of four tappable entries, each pairing a string resource with a drawable, rendered
 * by GridItemContent in a shared font family. Tapping an entry hands its array index, the nav
 * controller and the application context to the view model, which decides what to do.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.data.network.FunctionsCharacteristicsSecondary
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun GridView(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
) {
    // Rebuilt on every recomposition. Every item gets the light, medium and book faces.
    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    val context = LocalContext.current
    // The application context outlives this screen's activity, so the view model can hold or use
    // it after navigation.
    val applicationContext = context.applicationContext
    // Order matters. The position here is the index the view model receives, so reordering entries
    // changes which action each tile triggers.
    val secondary = arrayOf(
        FunctionsCharacteristicsSecondary(R.string.helpdesk, R.drawable.ic_checkmark_helpdesk),
        FunctionsCharacteristicsSecondary(R.string.whatsapp, R.drawable.ic_whatsapp),
        FunctionsCharacteristicsSecondary(R.string.telegram, R.drawable.ic_telegram),
        FunctionsCharacteristicsSecondary(R.string.viber, R.drawable.ic_viber)
    )
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp)
    ) {
        // Column count is the available width divided by 158dp, rounded down. At 360dp that gives
        // two columns of 180dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 158.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // The items are index-based, so the click handler can pass the position rather than
            // the entry itself.
            items(secondary.size) { index ->
                GridItemContent(secondary[index], family) {
                    viewModel.onClickToSelectTypeSupportMethodGridItems(index, navController, applicationContext)
                }
            }
        }
    }
}
