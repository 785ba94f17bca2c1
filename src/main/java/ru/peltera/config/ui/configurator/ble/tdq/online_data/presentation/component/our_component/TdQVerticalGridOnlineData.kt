/*
 * Shows the connected sensor's live readings as a grid of cards. The composable turns the
 * UiState.Connected snapshot into six FunctionsCharacteristics entries, each pairing a label
 * string, an icon and a value text: five values come from tdQBleSpecificData and the MAC address
 * comes from commonData. A lazy grid then emits one card per entry, and each card keeps its own
 * remembered dialog flag and dialog message id. CharacteristicCardContent draws what is inside
 * each card, using the index, the whole array, those two states, the Futura fonts, the view model
 * and the context.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics

/**
 * Сетка ячеек с онлайн-данными датчика.
 *  @param state - состояние подключенного датчика
 *  @param viewModel - модель данных датчика
 */
@Composable
fun TdQVerticalGridOnlineData(
    state: UiState.Connected,
    viewModel: TdQBleSensorViewModel
) {
    // Сохраняем фонт, который требуется использовать для нестандартных, дополнительных шрифтов
    val fontFamilyFutura: FontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal))

    // LocalContext can only be read during composition, so the context is taken once here and then
    // handed down to every card.
    val context: Context = LocalContext.current

    // Сохраняем данные на экранах датчика, в ячейках вертикального интерфейса параметров
    // для отображения в сеточной компоновке
    val characteristics: Array<FunctionsCharacteristics> = arrayOf(
        // коэффициент коррекции
        FunctionsCharacteristics(R.string.correction_factor,
            R.drawable.ic_slider_red_background,
            state.tdQBleSpecificData.correctionFactor.toString()),
        // статус коррекции
        FunctionsCharacteristics(R.string.correction_status,
            R.drawable.ic_arrow_red_background,
            state.tdQBleSpecificData.correctionStatus.toString()
        ),
        // температура
        FunctionsCharacteristics(R.string.temperature,
            R.drawable.ic_thermometer_red_background,
            state.tdQBleSpecificData.temperature.toString()
        ),
        // верхняя калибровка
        FunctionsCharacteristics(R.string.upper_calibration,
            R.drawable.ic_count_red_background,
            state.tdQBleSpecificData.measuringPartValue.toString()
        ),
        // Нижняя калибровка
        FunctionsCharacteristics(R.string.bottom_calibration,
            R.drawable.ic_count_red_background,
            state.tdQBleSpecificData.fillingDetectionValue.toString()
        ),
        // MAC адрес
        FunctionsCharacteristics(R.string.mac_address,
            R.drawable.ic_mac_new,
            state.commonData.macAddress
        )

    )

    // The array above is rebuilt from state on every recomposition, so a new UiState.Connected
    // refreshes all six values shown in the cards.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Adaptive(128.dp) makes as many columns as whole 128 dp slots fit the width: on a 360 dp
        // screen that is 2 columns (360 / 128 = 2.8), each 180 dp wide, so the six cells form
        // three rows with a 156 dp card in each cell.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(128.dp),
            modifier = Modifier.fillMaxSize(),
            ) {
            // Добавляем по ячейке сетки на каждый элемент массива characteristics
            characteristics.forEachIndexed { index, _ ->
                item {
                    // cardButtonStatus - идентификатор сообщения диалога для ячейки,
                    // изначально пустая строка
                    val cardButtonStatus = remember {
                        // remember runs inside each item, so every cell owns separate state, and
                        // because the items have no key this state stays tied to the cell's
                        // position. The value is a MutableIntState holding a string resource id,
                        // which is the type SendDialogMessageClick reads intValue from.
                        mutableIntStateOf(R.string.empty)
                    }
                    // dialogState - состояние диалогового окна ячейки
                    val dialogState: MutableState<Boolean> = remember { mutableStateOf(false) }
                    // cardModifier - размер, отступы и тень ячейки
                    val cardModifier: Modifier = Modifier
                        .width(156.dp)
                        .height(108.dp)
                        .padding(
                            top = 2.dp,
                            end = 5.dp,
                            bottom = 10.dp
                        )
                        .shadow(
                            elevation = 3.dp,
                            shape = RoundedCornerShape(22.6.dp)
                        )

                    // определяем ячейку интерфейса
                    Card(
                        modifier = cardModifier,
                        shape = RoundedCornerShape(22.6.dp),
                        backgroundColor = MaterialTheme.colors.background
                    ) {
                       // The card gets the index together with the full array rather than a single
                       // entry, so it looks up its own label, icon and value by position. The
                       // index always lies within the array because it comes from forEachIndexed
                       // over that same array.
                       CharacteristicCardContent(
                            index,
                            characteristics,
                            dialogState,
                            cardButtonStatus,
                            fontFamilyFutura,
                            viewModel,
                            context
                        )
                    }
                }
            }
        }
    }
}
