/*
 * Implements the composable function type (LazyGridItemScope, Int) -> Unit, so an instance can be
 * passed directly as the item content of a lazy grid. The constructor fixes the view model,
 * navigation controller, menu array and font once, and each call draws the tile for one index.
 * That index selects both the menu entry that is shown and the click handler built for it.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics

/**
 * Плитка меню датчика для ячейки сетки: иконка и название раздела. Нажатие передаёт индекс плитки
 * в модель, которая проверяет пароль и открывает раздел.
 */
internal class GridItemContent(
    private val viewModel: TdQBleSensorViewModel,
    private val navController: NavHostController,
    private val listFeaturesMainMenu: Array<FunctionsCharacteristics>,
    private val futuraSansFamily: FontFamily,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * Called by the grid once for each item index, so the grid's item count must not exceed the
     * size of listFeaturesMainMenu.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside the array throws ArrayIndexOutOfBoundsException during composition.
        val item = listFeaturesMainMenu[index]
        // Keyed only on index, the handler keeps the viewModel and navController it captured first
        // for that index; if they change while the index stays the same, the handler is not
        // rebuilt.
        val onClick = remember(index) { GridItemClick(viewModel, index, navController) }
        // Padding comes before shadow and clickable, so both apply to the inset box: 156 - 5 = 151
        // dp wide and 108 - 2 - 10 = 96 dp tall. The shadow shape matches the card shape, so the
        // shadow follows the rounded outline.
        Card(
            modifier = Modifier
                .width(156.dp)
                .height(108.dp)
                .padding(top = 2.dp, end = 5.dp, bottom = 10.dp)
                .shadow(elevation = 3.dp, shape = RoundedCornerShape(22.6.dp))
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(22.6.dp),
            backgroundColor = MaterialTheme.colors.background
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The content description is the entry's result string, not its localized name.
                Image(
                    painter = painterResource(id = item.icon),
                    contentDescription = item.result
                )
                // item.name is a string resource id, resolved here for the current locale.
                Text(
                    text = stringResource(item.name),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontFamily = futuraSansFamily,
                    style = TextStyle(fontSize = 16.sp)
                )
            }
        }
    }
}
