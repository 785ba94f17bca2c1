/*
 * Draws one online-data cell from characteristics[index]: the result text beside its icon, with
 * the name underneath. It also shows an AlertDialog with the name and result while the
 * caller-owned dialogState is true. Copy closes the dialog and runs a CopyToClipboardClick. It
 * then stores the "copied" message id in cardButtonStatus and runs a SendDialogMessageClick. Both
 * click types are built and invoked on the spot rather than handed to a button.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics

/**
 * Содержимое ячейки онлайн-данных: значение с иконкой и название. Нажатие открывает диалог ячейки,
 * из которого значение копируется в буфер обмена.
 */
@Composable
fun CharacteristicCardContent(
    index: Int,
    characteristics: Array<FunctionsCharacteristics>,
    dialogState: MutableState<Boolean>,
    cardButtonStatus: MutableIntState,
    futuraSansFamily: FontFamily,
    viewModel: TdQBleSensorViewModel,
    context: Context
) {
    // index must be within the array bounds, or this line throws ArrayIndexOutOfBoundsException
    // before anything is drawn.
    val characteristic = characteristics[index]
    // The dialog is part of this cell's composition. Whichever cell receives a true dialogState
    // shows its own dialog, so the caller picks the cell through the state it passes.
    if (dialogState.value) {
        // Inside Copy, cardButtonStatus must be set before SendDialogMessageClick runs, because
        // that click receives the holder and not the value. Dismissing by tapping outside and
        // pressing Cancel both only clear the flag.
        AlertDialog(
            onDismissRequest = { dialogState.value = false },
            confirmButton = {
                TextButton(onClick = {
                    dialogState.value = false
                    CopyToClipboardClick(viewModel, context, characteristics, index)()
                    // The info dialog of the screen reports the copy.
                    cardButtonStatus.intValue = R.string.copied_to_clipboard
                    SendDialogMessageClick(viewModel, cardButtonStatus)()
                }) {
                    // The button labels are platform strings, so the system locale translates
                    // them.
                    Text(text = stringResource(android.R.string.copy))
                }
            },
            dismissButton = {
                TextButton(onClick = { dialogState.value = false }) {
                    // Cancel copies nothing and leaves cardButtonStatus unchanged.
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { CardText(stringResource(characteristic.name), futuraSansFamily, 18) },
            text = { CardText(characteristic.result, futuraSansFamily, 18) }
        )
    }
    // clickable comes before padding, so the 16 dp side and 8 dp top/bottom margins also open the
    // dialog.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable { dialogState.value = true }
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The value and the icon share the top row, with SpaceBetween pushing the icon to the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Long values such as the MAC address wrap instead of pushing the icon out.
            Column(modifier = Modifier.fillMaxWidth(0.7f)) {
                // The value is 16 sp on the card and 18 sp in the dialog.
                CardText(characteristic.result, futuraSansFamily, 16)
            }
            // The name also serves as the icon's content description.
            Image(
                painter = painterResource(id = characteristic.icon),
                contentDescription = stringResource(characteristic.name)
            )
        }
        // The name sits at the bottom of the cell in 14 sp.
        CardText(stringResource(characteristic.name), futuraSansFamily, 14)
    }
}

/**
 * Shared text style for the cell and its dialog: size is a plain Int converted to sp, with the
 * secondary colour and Medium weight.
 */
@Composable
private fun CardText(text: String, family: FontFamily, size: Int) {
    // Text's explicit color, weight and family override the matching fields of style, which
    // supplies only the font size.
    Text(
        text = text,
        color = MaterialTheme.colors.secondary,
        fontWeight = FontWeight.Medium,
        fontFamily = family,
        style = TextStyle(fontSize = size.sp)
    )
}
