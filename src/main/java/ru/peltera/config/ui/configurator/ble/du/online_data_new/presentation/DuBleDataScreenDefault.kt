/*
 * Holds one shared text size of 18 sp for the screen's detail text.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal object DuBleDataScreenDefault {

    val TEXT_DETAILS_SIZE_XSAIIZE: TextUnit = 18.sp
}
