package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

/**
 * Needs at least 9 characters or substring throws; "AA:BB:CC:DD:EE:FF" splits into "AA:BB:CC:" and
 * "DD:EE:FF", and exactly 9 leaves the second line empty.
 */
@Composable
internal fun LazyGridItemScope.HorizontalInclinometerModeMacItem(macAddress: String) {
    val macPart1 = macAddress.substring(0, 9) // часть мак адреса
    val macPart2 = macAddress.substring(9) // другая часть мак адреса

    GridItem(
        "$macPart1\n$macPart2", // выводим мак адрес двумя частями друг под другом
        R.drawable.ic_mac_new,
        stringResource(R.string.mac)
    )
}
