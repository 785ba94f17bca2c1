/*
 * Shows a signal power picker that lets the user choose a value in dB or as a distance in meters
 * and sends the chosen dB value to TgMainPageViewModel.setSignalPowerMode when Save is pressed.
 * The dB list and the meter list are paired by index, so the same position in each stands for the
 * same setting. One remembered Int, itemSignalPower, holds whatever the visible picker last
 * produced. On every recomposition the picker positions are recomputed from that value. The unit
 * picker and the Save button convert a meter value back to its dB partner by index.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.ListItemPicker
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

@Composable
fun SignalPowerSettingView(signalPower: Int?, viewModel: TgMainPageViewModel) {
    val no = stringResource(R.string.db_without_value)
    val metr = stringResource(R.string.m)
    val units = arrayOf(no, metr)
    // tenItems and tenItemsMetr are paired by index, for example -40 with 2, 0 with 190 and 4 with
    // 215. The two lists share no value, so an Int in itemSignalPower can only come from one of
    // them, and the lookup loops below tell the lists apart by value alone.
    val tenItems = listOf(-40, -20, -16, -12, -8, -4, 0, 3, 4)
    val tenItemsMetr = listOf(2, 33, 80, 95, 105, 125, 190, 205, 215)
    val unitsArray = units.toList()
    // Holds the unit label last chosen in the unit picker. It starts at the first unit.
    val selectedItem = remember { mutableStateOf(no) }
    val lastSelectedItem = remember { mutableStateOf(unitsArray[0]) }
    // Position shown by the dB picker. It stays at -40 until itemSignalPower matches an entry in
    // tenItems.
    val lastSelectedTenItems = remember { mutableStateOf(tenItems[0]) }
    val (count, countSet) = remember { mutableStateOf(0) }
    // Starts from the signalPower passed in. remember has no key here, so a later, different
    // signalPower argument does not replace this value. A null value is never sent to the view
    // model.
    var itemSignalPower by remember { mutableStateOf(signalPower) }
    val (selectedValue, changeSelectedValue) = remember { mutableStateOf(tenItems) }
    // Chooses which list the left picker shows. It starts as false, so the dB list appears first.
    val isMeter = remember { mutableStateOf(false) }
    // Position shown by the meter picker. It defaults to 2, the partner of -40.
    var settingMetr by remember { mutableStateOf(tenItemsMetr[0]) }

    // This runs on every recomposition. If the current value is a distance, the meter picker keeps
    // showing it.
    for (i in tenItemsMetr.indices) {
        if(itemSignalPower == tenItemsMetr[i]){
            settingMetr = tenItemsMetr[i]
        }
    }

    // If the current value is a dB entry, both pickers are moved to that index. For example, -8 is
    // at index 4, so lastSelectedTenItems becomes -8 and settingMetr becomes 105.
    for (i in 0..tenItems.lastIndex) {
        if(itemSignalPower == tenItems[i]){
            lastSelectedTenItems.value = tenItems[i]
            settingMetr = tenItemsMetr[i]
        }
    }


    // Copies the chosen unit into the value shown by the unit picker, but only when it is one of
    // the two known labels.
    for (i in 0..unitsArray.lastIndex) {
        if(selectedItem.value == unitsArray[i]){
            lastSelectedItem.value = unitsArray[i]
        }
    }

    val rssiModeDetailInfo = stringResource(R.string.rssi_mode_detail_info)
    // The three fonts are matched to Light, Medium and Normal weights. The text styles below pick
    // Medium for the pickers and Light for the info text.
    val fontFamilyFutura = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(286.dp)
                    .padding(horizontal = 24.dp)
                    .focusable(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {


                if (!isMeter.value) {
                    // The chosen dB value is stored as is. The next recomposition then syncs both
                    // picker positions from it through the loops above.
                    ListItemPicker(
                        modifier = Modifier.fillMaxWidth(.5f),
                        label = { it.toString() },
                        value = lastSelectedTenItems.value,
                        onValueChange = {
                            itemSignalPower = it
                        },
                        dividersColor = MaterialTheme.colors.secondaryVariant,
                        list = tenItems,
                        textStyle = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamilyFutura
                        )
                    )

                } else {
                    // The chosen distance is stored in itemSignalPower unconverted. It becomes a
                    // dB value only when the unit is switched back to the first unit or when Save
                    // is pressed.
                    ListItemPicker(
                        modifier = Modifier.fillMaxWidth(.5f),
                        label = { it.toString() },
                        value = settingMetr,
                        onValueChange = {
                            itemSignalPower = it
                        },
                        dividersColor = MaterialTheme.colors.secondaryVariant,
                        list = tenItemsMetr,
                        textStyle = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamilyFutura
                        )
                    )
                }


                // isMeter is true only when the second unit label is picked. When the user
                // switches back, a distance value is replaced by its dB partner, so the dB picker
                // is given a value from its own list. For example, 205 becomes 3.
                ListItemPicker(
                    modifier = Modifier.fillMaxWidth(.5f),
                    label = { it },
                    value = lastSelectedItem.value,
                    onValueChange = { item: String ->

                        selectedItem.value = item

                        isMeter.value = item != unitsArray[0] && item == unitsArray[1]

                        if (!isMeter.value) {
                            for (i in tenItemsMetr.indices) {
                                if (itemSignalPower == tenItemsMetr[i]) {
                                    itemSignalPower = tenItems[i]
                                }
                            }
                        }

                    },
                    dividersColor = MaterialTheme.colors.secondaryVariant,
                    list = unitsArray,
                    textStyle = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamilyFutura
                    )
                )
            }

        // A fixed explanatory text is shown between the pickers and the Save button.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = rssiModeDetailInfo,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamilyFutura


                )
            )

        }

        Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = {
                // In meters mode the selected distance is converted to the matching dB value first
                if(isMeter.value){
                    for (i in tenItemsMetr.indices) {
                        if(itemSignalPower == tenItemsMetr[i]){
                            itemSignalPower = tenItems[i]
                            // Matching a list entry means itemSignalPower is non-null here. The
                            // converted dB value is sent from this line, and it is sent again by
                            // the let call that follows, because that call runs in both modes.
                            viewModel.setSignalPowerMode(itemSignalPower!!)
                        }
                    }
                }

                    itemSignalPower?.let { viewModel.setSignalPowerMode(it) }
                },
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .clip(RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red),
        ) {
            // On Save, a null itemSignalPower sends nothing. In dB mode the picked value goes
            // straight to setSignalPowerMode.
            Text(text = stringResource(R.string.save))
        }
    }

    }
}
