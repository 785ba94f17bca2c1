/*
 * Lets the user pick an interval from a fixed list of seconds and save it as milliseconds. The
 * incoming interval in milliseconds is converted to seconds and held in pickerValue. A loop then
 * maps it onto one of the picker's entries in state. Picker changes only update pickerValue. The
 * Save button converts it back to milliseconds and passes it to
 * TgMainPageViewModel.setIntervalAdvertingMode.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import android.util.Log
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.ListItemPicker
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * intervalAdversting may be null, and viewModel is touched only from the Save button's click
 * handler.
 */
@Composable
fun TgIntervalAdverstingView(intervalAdversting: Int?, viewModel: TgMainPageViewModel) {

    // These 20 values, 0.5 to 10.0 in 0.5 steps, are the only choices the picker offers, so a
    // stored interval between them cannot be shown exactly.
    val possibleValues = listOf<Double>(0.5, 1.0, 1.5, 2.0, 2.5, 3.0, 3.5, 4.0, 4.5, 5.0,
        5.5, 6.0, 6.5, 7.0, 7.5, 8.0, 8.5, 9.0, 9.5, 10.0)
    // Starts at the first entry, 0.5, so the picker always has a value from its list, even when
    // the interval is null or not in the list. Both remembered states are created without keys, so
    // a later change of intervalAdversting does not reset them.
    var state by remember { mutableStateOf(possibleValues[0]) }
    // Interval is stored in milliseconds, the picker works in seconds
    var pickerValue by remember { mutableStateOf(intervalAdversting?.let {
        (it.toDouble() / 1000)
    }) }
    // Select the picker entry matching the current interval
    for (possibleValue in possibleValues.indices) {
        // Exact Double equality decides the match. For example, 1500 ms gives 1.5 and selects that
        // entry, while 1200 ms gives 1.2, matches nothing, and leaves state unchanged. The loop
        // runs on every recomposition, so state follows pickerValue after each picker change.
        if (pickerValue == possibleValues[possibleValue]) {
            state = possibleValues[possibleValue]
        }
    }
    val descriptionText = stringResource(R.string.data_transmission_interval_mode_detail_info)
    // Maps the light, medium and normal weights to their font resources; the picker and the
    // description text use this family.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light,
            weight = FontWeight.Light),
        Font(R.font.futura_pt_medium,
            weight = FontWeight.Medium),
        Font(R.font.futura_pt_book,
            weight = FontWeight.Normal)
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // Fixed-height row that holds the picker, with the entries centred vertically.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(286.dp)
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .focusable(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically) {

            val seconds = stringResource(R.string.s)

            // Each entry is labelled with its value followed by the seconds string; the list and
            // the selected value are both taken from possibleValues and state.
            ListItemPicker(
                label = { "$it   $seconds" },
                value = state,
                onValueChange = {
                    pickerValue = it
                    Log.e("PICKER_VALUE_0","${pickerValue?.toInt()} $pickerValue")
                    Log.e("possibleValues","${possibleValues[state.toInt()]}")
                    Log.e("state","${state}")
                                },
                list = possibleValues,
                dividersColor = MaterialTheme.colors.secondaryVariant,
                textStyle = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily
                ),
                modifier = Modifier.fillMaxWidth(),
                )

        }
        // Explanatory text shown between the picker and the Save button.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top){
            Text(
                text = descriptionText,
                color = MaterialTheme.colors.secondary,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily
                )
            )
        }

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top){

            // Saving with a null pickerValue, when no interval was given and the picker was never
            // moved, sends nothing. A value of 2.5 is sent as the Double 2500.0.
            Button(
                onClick = {
                    pickerValue?.let {
                        // Seconds back to milliseconds
                        viewModel.setIntervalAdvertingMode(it.times(1000))

                    }

                    Log.e("PICKER_VALUE", "${pickerValue}")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary
                )
            ) {
                // Button label taken from the save string resource.
                Text(
                    text = stringResource(id = R.string.save),
                    color = MaterialTheme.colors.secondaryVariant,
                    style = TextStyle(
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                        fontSize = 15.sp
                    )
                )
            }

        }
    }
}
