/*
 * Renders one calibration card from caller-supplied string resource ids and preformatted value
 * strings; it computes and formats nothing itself and shows each value exactly as passed. A header
 * row puts the calibration title at the left and the warning text with its icon at the right.
 * Three label/value rows follow, and a full-width button runs the caller's onClick through a
 * remembered wrapper. CalibrationRow and CalibrationText are private helpers, so every text in the
 * card shares one color, weight and size and uses the passed font family.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

/**
 * Карточка калибровки уровня: измеренный период, записанное значение калибровки, коэффициент
 * коррекции и кнопка, записывающая измеренный период как новое значение.
 */
@Composable
fun FuelCalibrationCard(
    @StringRes typeOfCalibration: Int,
    measuredSignalPeriodValue: String,
    @StringRes LowLabel: Int,
    calibrationValue: String,
    @StringRes partName: Int,
    correctionFactorValue: String,
    @StringRes attentionMessage: Int,
    @DrawableRes icon: Int,
    family: FontFamily,
    onClick: () -> Unit
) {
    // Keyed on onClick, the wrapper is rebuilt only when the caller passes a different lambda
    // instance, so the button gets the same object across recompositions while onClick is
    // unchanged; a caller that creates a new lambda on every recomposition gets a new wrapper each
    // time.
    val onCalibrateClick = remember(onClick) { CalibrateButtonClick(onClick) }
    // The clip cuts the card's content to 20 dp rounded corners, while Card's own shape parameter
    // stays at its default.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(20.dp))
    ) {
        // spacedBy(8.dp) puts 8 dp between each pair of the five children (header, three rows,
        // button), with no extra space before the first or after the last.
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // SpaceBetween pushes the title to the left edge and the warning group to the right
            // edge; any free width ends up between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CalibrationText(stringResource(typeOfCalibration), family)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CalibrationText(stringResource(attentionMessage), family)
                    // The icon reuses the calibration title as its content description, so
                    // accessibility services announce the title, not the warning text.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = stringResource(typeOfCalibration),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
            // Only this row's label comes from a fixed resource; the other two rows take their
            // labels from the caller.
            CalibrationRow(stringResource(R.string.level_period_td_q), measuredSignalPeriodValue, family)
            CalibrationRow(stringResource(LowLabel), calibrationValue, family)
            CalibrationRow(stringResource(partName), correctionFactorValue, family)
            // The button receives none of the shown values; what it writes, and where, is decided
            // entirely by onClick.
            Button(
                onClick = onCalibrateClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(20.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {
                CalibrationText(stringResource(R.string.install), family)
            }
        }
    }
}

/**
 * Label at the left and value at the right, with the gap taking any spare width; neither text is
 * truncated, so long strings compete for the row's width.
 */
@Composable
private fun CalibrationRow(label: String, value: String, family: FontFamily) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CalibrationText(label, family)
        CalibrationText(value, family)
    }
}

/**
 * Every text in the card goes through here; the explicit fontWeight and fontFamily parameters are
 * applied over the style, which supplies only the 18 sp size.
 */
@Composable
private fun CalibrationText(text: String, family: FontFamily) {
    Text(
        text = text,
        color = MaterialTheme.colors.secondary,
        fontWeight = FontWeight.Medium,
        fontFamily = family,
        style = TextStyle(fontSize = 18.sp)
    )
}
