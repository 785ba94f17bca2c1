/*
 * Shows a BLE device's live data as a two-column grid of cards, with a layout chosen by the
 * runtime subtype of DuBleSpecificData. DuBleMainDataList wraps everything in a Column and hands
 * the narrowed data and the MAC string to one mode composable per subtype. The two rotation modes
 * also branch on firmware and modeType, and the two inclinometer modes on modeType, so one device
 * kind can show three, four or five cells. Each cell comes from its own item composable, reached
 * in one of three call shapes. GridItem is a card layout with a value, an icon and a title.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

/**
 * Holds no state of its own, so what it draws depends only on its arguments. spacerSize is
 * forwarded only to the Plow branch. The other branches ignore it.
 */
@Composable
fun DuBleMainDataList(
    duBleSpecificData: DuBleSpecificData,
    macAddress: String,
    modifier: Modifier = Modifier,                                                   // общие параметры
    spacerSize: Dp = DuBleMainDataListDefault.SPACER_SIZE,                           // размер отступа (элементы сетки)
) {
    // Only this Column receives the caller's modifier. Each grid below builds its own Modifier
    // from scratch, so constraints the caller adds reach the grids only through the Column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The when smart-casts duBleSpecificData, so each mode composable gets its exact subtype.
        // A subtype with no branch falls through to the empty else and leaves the Column blank.
        when (duBleSpecificData) {
            is DuBleSpecificData.Container -> {                                          // Бункер
                ContainerMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }
            is DuBleSpecificData.Plow -> {                                            // Отвал
                PlowMode(
                    duBleSpecificData = duBleSpecificData,
                    spacerSize = spacerSize,
                    macAddress = macAddress,
                )
            }
            is DuBleSpecificData.HorizontalRotationControl -> {
                HorizontalRotationControlMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }
            is DuBleSpecificData.VerticalRotationControl -> {
                VerticalRotationControlMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }
            is DuBleSpecificData.AngleControl -> {
                AngleControlMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }
            is DuBleSpecificData.Bucket -> {
                BucketMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }

            is DuBleSpecificData.HorizontalInclinometer -> {
                HorizontalInclinometerMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }
            is DuBleSpecificData.VerticalInclinometer -> {
                VerticalInclinometerMode(
                    duBleSpecificData = duBleSpecificData,
                    macAddress = macAddress,
                )
            }
            else -> {}
        }

    }
}

// *********************************************************************************************************************
// Отвал - рабочие данные
// *********************************************************************************************************************
@Composable
private fun PlowMode(
    duBleSpecificData: DuBleSpecificData.Plow,
    spacerSize: Dp,
    macAddress: String
) {
    // Two fixed columns with a 16dp gap between them. Cells fill left to right and then wrap, so
    // these four items make two rows of two. The fixed 310dp height keeps the grid's size
    // independent of its item count, and a lazy grid scrolls any content that does not fit.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
    ) {
        item {
            // Inside item the receiver is the LazyGridItemScope. PlowModeOperatingModeItem(...)
            // returns a value that is then invoked with that scope as its argument, and the cell's
            // content runs only through this second call.
            PlowModeOperatingModeItem(duBleSpecificData)(this) // сопротивление
        }
        item {
            PlowModeMacItem(macAddress)(this) // высота установки
        }
        item {
            PlowModeAngleItem(duBleSpecificData)(this) // уровень почвы
        }
        item {
            PlowModeTriggerEventItem(duBleSpecificData)(this)
        }
    }
}

/**
 * A card with the value text at the top left, the icon at the top right and the title at the
 * bottom. idIcData goes straight to painterResource, so it must be a drawable resource id, as the
 * annotation requires.
 */
@Composable
fun GridItem(
    dataValue: String,
    @DrawableRes idIcData: Int,
    titleData: String
) {
    // The padding comes before shadow in the chain, so the shadow is drawn around the padded inner
    // bounds and the 10dp bottom margin leaves room under it. shadow and shape use the same 22.6dp
    // radius, so the shadow outline matches the card corners. The 156dp height includes the
    // padding: 156 − (2 + 10) = 144dp of card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(156.dp)
            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 10.dp)
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(22.6.dp)),
        shape = RoundedCornerShape(22.6.dp),
        backgroundColor = MaterialTheme.colors.background
    ) {
        // fillMaxSize plus SpaceBetween pins the first Row to the top of the card and the title
        // Row to the bottom, whatever the length of the texts.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The Row's 16dp side padding sets the inner width that the text and icon share. Top
            // alignment keeps the icon level with the first line of a value that wraps.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // padding(end) wraps fillMaxWidth(0.8f), so the fraction applies to the width left
                // after the 16dp. For a 200dp row, 184dp remains, the text gets 147.2dp, and the
                // whole element takes 163.2dp, which leaves 36.8dp for the icon.
                ConfiguratorText(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .fillMaxWidth(0.8f)
                        .clickable { },
                    text = dataValue
                )
                Image(
                    painter = painterResource(id = idIcData),
                    contentDescription = "Group",
                    modifier = Modifier.alpha(1.0f)
                )
            }
            // This Row holds one child, so SpaceBetween places the title at the start. The 8dp
            // bottom padding mirrors the top Row's 8dp top padding.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is drawn in the bold style, unlike the value text in the top row.
                ConfiguratorBoldText(text = titleData)
            }
        }
    }
}

// *********************************************************************************************************************
// Бункер - рабочие данные
// *********************************************************************************************************************
@Composable
private fun ContainerMode(
    duBleSpecificData: DuBleSpecificData.Container,
    macAddress: String
) {
    // Same grid geometry as the Plow layout. The first cell is invoked with the item scope, while
    // the other three are called directly inside the item lambda.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
    ) {
        item {
            ContainerModeTitleItem(duBleSpecificData)(this) // сопротивление
        }
        item {
            // Takes only the MAC string, not the device data, like every MAC cell in this file.
            ContainerModeMacItem(macAddress) // калибровка
        }
        item {
            ContainerModeAngleItem(duBleSpecificData) // уровень
        }
        item {
            ContainerModeCounterItem(duBleSpecificData) // степень опускання
        }
    }
}

// *********************************************************************************************************************
// Наклон с двумя инклинометрами
// *********************************************************************************************************************
@Composable
fun VerticalRotationControlMode(
    duBleSpecificData: DuBleSpecificData.VerticalRotationControl,
    macAddress: String
) {
    // Firmware above 105 (for example 106) lets modeType choose the layout. Firmware of 105 or
    // below always uses the four-cell layout in the else branch, whatever modeType holds.
    if(duBleSpecificData.firmware > 105) {
        // With newer firmware, modeType 0 gives three cells in 310dp and modeType 1 gives five
        // cells in 500dp. Any other modeType matches neither branch and draws nothing.
        if(duBleSpecificData.modeType == 0) {
            // Вывод данных для Hall
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(310.dp)
            ) {
                item {
                    // with makes the object returned by the item constructor the receiver, and
                    // Content() is then called inside that block. The LazyGridItemScope stays in
                    // scope as an outer receiver.
                    with(VerticalRotationControlModeOperatingItem(duBleSpecificData)) { Content() } // наклон
                }
                item {
                    with(VerticalRotationControlModeMacItem(macAddress)) { Content() } // калибровка
                }
                item {
                    with(VerticalRotationControlModeDirectionItem(duBleSpecificData)) { Content() } // статус нижнего датчика
                }
            }
        } else if(duBleSpecificData.modeType == 1) {
            // Five cells in two columns make three rows, with one cell alone in the last row. That
            // is why this grid gets the taller fixed height of 500dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(500.dp)
            ) {
                item {
                    VerticalRotationControlMode2Item1(duBleSpecificData) // 1 Наклон - общее значение
                }
                item {
                    VerticalRotationControlMode2Item2(macAddress) // 2 Кнопка "Калибровка"
                }
                item {
                    VerticalRotationControlMode2Item3(duBleSpecificData) // 3 Состояние датчика НАЛЕВО
                }
                item {
                    VerticalRotationControlMode2Item4(duBleSpecificData) // 4 Состояние датчика ПРЯМО
                }
                item {
                    VerticalRotationControlMode2Item5(duBleSpecificData) // 5 Состояние датчика НАПРАВО
                }
            }
        }
    } else {
        // Older firmware path. Four cells in two rows, each called directly inside its item
        // lambda.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp)
        ) {
            item {
                VerticalRotationControlMode3Item1(duBleSpecificData) // наклон
            }
            item {
                VerticalRotationControlMode3Item2(macAddress) // калибровка
            }
            item {
                VerticalRotationControlMode3Item3(duBleSpecificData) // статус нижнего датчика
            }
            item {
                VerticalRotationControlMode3Item4(duBleSpecificData) // статус верхнего датчика
            }
        }
    }
}

// *********************************************************************************************************************
// Поворот
// *********************************************************************************************************************
@Composable
fun HorizontalRotationControlMode(
    duBleSpecificData: DuBleSpecificData.HorizontalRotationControl,
    macAddress: String
) {
    // Same firmware threshold as the vertical variant: 106 and above branch on modeType, and 105
    // and below fall to the four-cell layout.
    if(duBleSpecificData.firmware > 105) {
        // As in the vertical variant, a modeType other than 0 or 1 with newer firmware leaves this
        // composable empty.
        if(duBleSpecificData.modeType == 0) {
            // Поворот - текстовая строка
            val horizontalRotationControlText: String
            // Maps trigger to a label: 0 gives rotation_off, 1 gives rotation_left, 2 gives
            // rotation_right, and any other value (for example 3 or −1) gives param_loading. The
            // lookup runs on every recomposition because stringResource is composable.
            horizontalRotationControlText = if(duBleSpecificData.trigger == 0) stringResource(R.string.rotation_off)
            else {
                if (duBleSpecificData.trigger == 1) stringResource(R.string.rotation_left)
                else if (duBleSpecificData.trigger == 2) stringResource(R.string.rotation_right)
                else stringResource(R.string.param_loading)
            }

            // Поворот - тип картинки
            @DrawableRes val horizontalRotationControlIcon: Int
            // The icon only tells trigger 1 apart from the rest. Trigger 0, 2 or an unknown value
            // all get the right-rotation icon, even though their labels differ.
            if(duBleSpecificData.trigger == 1) horizontalRotationControlIcon = R.drawable.ic_rotation_left_new
            else horizontalRotationControlIcon = R.drawable.ic_rotation_right_new

            // Вывод данных для Hall
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(310.dp)
            ) {
                item {
                    HorizontalRotationControlSensorModeItem(duBleSpecificData)(this) // наклон
                }
                item {
                    HorizontalRotationControlMacAddressItem(macAddress)(this) // калибровка
                }
                item {
                    // The label and icon are computed above and passed as plain values, so this
                    // cell gets the result of the trigger mapping rather than the raw data.
                    HorizontalRotationControlTextItem(horizontalRotationControlText, horizontalRotationControlIcon)(this) // направление поворота
                }
            }
        } else if(duBleSpecificData.modeType == 1) {
            // Five cells need three rows, so this grid uses the 500dp height like the vertical
            // five-cell layout.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(500.dp)
            ) {
                item {
                    HorizontalRotationControlModeAltItem(duBleSpecificData)(this) // 1 Наклон - общее значение
                }
                item {
                    HorizontalRotationControlMacAddressAltItem(macAddress)(this) // 2 Кнопка "Калибровка"
                }
                item {
                    HorizontalRotationControlCounterItem(duBleSpecificData)(this) // 3 Состояние датчика НАЛЕВО
                }
                item {
                    HorizontalRotationControlTurnsItem(duBleSpecificData)(this) // 4 Состояние датчика ПРЯМО
                }
                item {
                    HorizontalRotationControlDirectionItem(duBleSpecificData)(this) // 5 Состояние датчика НАПРАВО
                }
            }
        }
    } else {
        // Layout for firmware of 105 or below. Four cells in two rows, each invoked with the item
        // scope.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp)
        ) {
            item {
                HorizontalRotationControlModeOperatingModeItem(duBleSpecificData)(this) // наклон
            }
            item {
                HorizontalRotationControlModeMacItem(macAddress)(this) // калибровка
            }
            item {
                HorizontalRotationControlModeTriggerItem(duBleSpecificData)(this) // статус левого датчика
            }
            item {
                HorizontalRotationControlModeCounterItem(duBleSpecificData)(this) // статус правого датчика
            }
        }
    }
}

// *********************************************************************************************************************
// Угол
// *********************************************************************************************************************
@Composable
fun AngleControlMode(
    duBleSpecificData: DuBleSpecificData.AngleControl,
    macAddress: String
) {
    // Angle mode has no firmware or modeType check, so every AngleControl value gets the same four
    // cells in two rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
    ) {
        item {
            AngleControlModeTitleItem(duBleSpecificData)(this) // сопротивление
        }
        item {
            AngleControlModeMacItem(macAddress)(this) // калибровка
        }
        item {
            AngleControlModeAngleItem(duBleSpecificData)(this) // левый датчик
        }
        item {
            AngleControlModeTriggerItem(duBleSpecificData)(this) // правый датчик
        }
    }
}

// *********************************************************************************************************************
// Ковш
// *********************************************************************************************************************
@Composable
fun BucketMode(
    duBleSpecificData: DuBleSpecificData.Bucket,
    macAddress: String
) {
    // Bucket mode is likewise unconditional: four cells, each reached through a returned value
    // invoked with the item scope.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
    ) {
        item {
            BucketModeTitleItem(duBleSpecificData)(this) // сопротивление
        }
        item {
            BucketModeMacItem(macAddress)(this) // калибровка
        }
        item {
            BucketModeAngleItem(duBleSpecificData)(this) // датчик закрыто / открыто
        }
        item {
            BucketModeTriggerItem(duBleSpecificData)(this) // датчик открыто / закрыто
        }
    }
}

// *********************************************************************************************************************
// Горизонтальный наклон
// *********************************************************************************************************************
@Composable
fun HorizontalInclinometerMode(
    duBleSpecificData: DuBleSpecificData.HorizontalInclinometer,
    macAddress: String
) {
    // No firmware check here. modeType 0 gives three cells, and any other value, such as 1, 2 or
    // −1, gives the four-cell layout below.
    if(duBleSpecificData.modeType == 0) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp)
        ) {
            item {
                // These three cells are called directly inside their item lambdas. In the other
                // branch only the fourth cell is invoked with the item scope.
                HorizontalInclinometerModeOperatingModeItem(duBleSpecificData) // общее значение
            }
            item {
                HorizontalInclinometerModeMacItem(macAddress) // концевик
            }
            item {
                HorizontalInclinometerModeAngleItem(duBleSpecificData) // левый датчик
            }
        }
    } else {
        // Four cells in two rows at 310dp. The same MAC string feeds the second cell as in the
        // three-cell branch.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp)
        ) {
            item {
                HorizontalInclinometerModeSecondOperatingModeItem(duBleSpecificData) // сопротивление
            }
            item {
                HorizontalInclinometerModeSecondMacItem(macAddress) // концевик
            }
            item {
                HorizontalInclinometerModeSecondSlantItem(duBleSpecificData) // левый датчик
            }
            item {
                HorizontalInclinometerPitchItem(duBleSpecificData)(this) // правый датчик
            }
        }
    }
}

// *********************************************************************************************************************
// Вертикальный наклон
// *********************************************************************************************************************
@Composable
fun VerticalInclinometerMode(
    duBleSpecificData: DuBleSpecificData.VerticalInclinometer,
    macAddress: String
) {
    // Same split as the horizontal inclinometer: modeType 0 gives three cells, and every other
    // value gives four.
    if(duBleSpecificData.modeType == 0) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp)
        ) {
            item {
                // The first cell uses the invoke-with-scope shape, and the next two use the with {
                // Content() } shape inside the same grid.
                VerticalInclinometerModeOperatingModeItem(duBleSpecificData)(this) // общее значение
            }
            item {
                with(VerticalInclinometerModeMacItem(macAddress)) { Content() } // концевик
            }
            item {
                with(VerticalInclinometerModeSlantItem(duBleSpecificData)) { Content() }
            }
        }
    } else {
        // Every cell in this branch is built as an object and drawn through with { Content() }.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp)
        ) {
            item {
                with(VerticalInclinometerModeOperatingItem(duBleSpecificData)) { Content() } // нижний
            }
            item {
                with(VerticalInclinometerModeMacGridItem(macAddress)) { Content() } // концевик
            }
            item {
                with(VerticalInclinometerModeSlantGridItem(duBleSpecificData)) { Content() } // верхний
            }
            item {
                with(VerticalInclinometerModePitchItem(duBleSpecificData)) { Content() } // общий
            }
        }
    }
}

/**
 * Design-time preview with no device. It renders through the public entry point, so the when
 * dispatch and the Column are exercised too.
 */
@Preview
@Composable
fun DuBleMainDataListPreview() {
    // Builds a Plow value from positional arguments, so the preview takes the PlowMode branch and
    // draws its four cells.
    val duBleSpecificData = DuBleSpecificData.Plow(
        DuBleSensorMode.Plow,
        1,
        45,
        107
    )

    // modifier and spacerSize are left at their defaults, so the preview shows the list as a
    // caller that passes only data and a MAC would see it.
    DuBleMainDataList(
        duBleSpecificData = duBleSpecificData,
        macAddress = "FF:FF:FF:FF:FF:FF"
    )
}
