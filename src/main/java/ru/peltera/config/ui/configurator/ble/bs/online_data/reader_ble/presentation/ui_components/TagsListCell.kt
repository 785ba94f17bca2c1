/*
 * Draws one row of the list of tags heard by the reader: UUID, major and minor on the left, and
 * the RSSI on the right. The RSSI colour is chosen on each composition, written into the caller's
 * rssiLevelTextColor state, and then read back to colour the RSSI text.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.model.response_ble.bs_reader.BsReaderBleCell

/**
 * One tag heard by the reader: its UUID, major and minor, and its RSSI coloured by level (green
 * down to -70 dBm, accent below).
 */
@Composable
internal fun TagsListCellContent(
    cell: BsReaderBleCell,
    rssiLevelTextColor: MutableState<Int>,
    family: FontFamily
) {
    // rssi arrives as text. toIntOrNull gives null both when the value is missing and when the
    // text is not a whole number.
    val rssi = cell.rssi?.toIntOrNull()
    // The threshold is inclusive. "-70" gives -70 and green, "-71" gives the accent colour, and an
    // empty or non-numeric value also gives the accent colour.
    rssiLevelTextColor.value = if (rssi != null && rssi >= -70) R.color.green else R.color.colorAccent
    // SpaceBetween with the weighted column keeps the RSSI text against the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the column take all the width the RSSI text leaves free, so a long UUID
        // wraps instead of pushing the RSSI off screen.
        Column(modifier = Modifier.weight(1f)) {
            // A null field shows as an empty string, so a cell with no uuid reads "UUID: ".
            Text(
                text = "UUID: ${cell.uuid ?: ""}",
                color = MaterialTheme.colors.secondary,
                fontFamily = family,
                fontWeight = FontWeight.Medium,
                style = TextStyle(fontSize = 14.sp)
            )
            // The two values share one line, separated by three spaces.
            Text(
                text = "Major: ${cell.major ?: ""}   Minor: ${cell.minor ?: ""}",
                color = MaterialTheme.colors.secondary,
                fontFamily = family,
                fontWeight = FontWeight.Light,
                style = TextStyle(fontSize = 14.sp)
            )
        }
        // The raw rssi text is passed to the format string rather than the parsed number, so the
        // value is shown exactly as received.
        Text(
            text = stringResource(id = R.string.rssi_with_value, cell.rssi ?: ""),
            color = colorResource(id = rssiLevelTextColor.value),
            fontFamily = family,
            fontWeight = FontWeight.Normal,
            style = TextStyle(fontSize = 14.sp)
        )
    }
}
