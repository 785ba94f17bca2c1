package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object DuBleMainDataListDefault {
    /**
     * Gap between the cells of the data grid.
     */
    val SPACER_SIZE: Dp = 16.dp
}
