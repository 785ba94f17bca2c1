/*
 * Shows the view model's filtered tag cells as a scrolling column of rounded cards, one for each
 * cell with a non-null uuid. A remembered colour state and a font family built here are passed,
 * with each cell, to TagsListCellContent, which draws the card body. The lazy content lambda is
 * remembered and reads the list only when it runs.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.model.response_ble.bs_reader.BsReaderBleCell
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Контент общего списка индексов и меток
 *
 * @param viewModel Ссылка на [BsBleReaderSettingsViewModel]
 */
@Composable
fun TagsList(
    viewModel: BsBleReaderSettingsViewModel
) {
    // Цвета уровней RSSI
    val rssiLevelTextColor = remember { mutableStateOf(R.color.colorAccent) }

    // Шрифты проекта
    val family = FontFamily(
        Font(resId = R.font.futura_pt_light, weight = FontWeight.Light),
        Font(resId = R.font.futura_pt_medium, weight = FontWeight.Medium),
        Font(resId = R.font.futura_pt_book, weight = FontWeight.Normal),
    )

    // Only the holder is captured here, and its value is read inside the lazy content rather than
    // at this point.
    val myList = viewModel.myListWithTagsFiltered
    // Keyed on myList and family, so a new lambda is built only when either key differs from the
    // last one.
    val callBack: LazyListScope.() -> Unit = remember(myList, family) {
        {
            // Null cells and cells with a null uuid emit nothing, neither a card nor a spacer.
            itemsIndexed(
                items = myList.value
            ) { _, cell: BsReaderBleCell? ->
                if (cell?.uuid != null) {
                    // Shadow and clip use the Card's 16 dp radius, so all three outlines match.
                    val modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(
                            RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 16.dp
                            )
                        )
                    // All cards share one rssiLevelTextColor state, which starts at colorAccent.
                    Card(
                        modifier = modifier,
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = MaterialTheme.colors.background
                    ) { TagsListCellContent(cell, rssiLevelTextColor, family) }
                    // Adds 8 dp after each card, and with the 8 dp content padding the last card
                    // ends 16 dp from the list bottom.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                    )
                }
            }
        }
    }
    // Vertical padding is content padding, so it scrolls with the items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        contentPadding = PaddingValues(vertical = 8.dp),
        content = callBack
    )
}
