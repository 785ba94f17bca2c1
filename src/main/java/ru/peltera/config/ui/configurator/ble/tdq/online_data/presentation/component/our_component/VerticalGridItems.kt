/*
 * Composable that shows a fixed set of three feature tiles in a lazy vertical grid. It builds a
 * font family and an array of FunctionsCharacteristics entries, then emits one grid cell per
 * entry. Each cell is drawn by GridItemContent, which gets the view model and nav controller
 * passed through.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics

@Composable
fun VerticalGridItems(viewModel: TdQBleSensorViewModel, navController: NavHostController
) {
    // Maps each weight to its own font resource, so text set to Light, Medium or Normal weight
    // uses the matching face.
    val futuraPtLight = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    // Array order sets the tile order and the index each tile receives, and the array size of
    // three fixes the grid's item count.
    val listFeaturesMainMenu = arrayOf(
        FunctionsCharacteristics(R.string.data, R.drawable.ic_data_red_background, "Данные"),
        FunctionsCharacteristics(
            R.string.set,
            R.drawable.ic_settings_red_background,
            "Настройка"
        ),
        FunctionsCharacteristics(
            R.string.additional_features,
            R.drawable.ic_additional_red_background,
            "Доп. возможности"
        )
    )

    Row(
        modifier = Modifier
            .fillMaxSize(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Adaptive(128.dp) fits as many columns as the width allows, each at least 128dp wide; for
        // example, 400dp gives three columns of about 133dp, so all three tiles share one row.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(128.dp), modifier = Modifier.fillMaxSize()
        ) {
            // The value returned by GridItemContent is invoked with the grid item scope and the
            // cell index it.
            items(listFeaturesMainMenu.size,
                itemContent = { GridItemContent(
                    viewModel,
                    navController,
                    listFeaturesMainMenu,
                    futuraPtLight
                )(this, it) }
            )
        }
    }
}
