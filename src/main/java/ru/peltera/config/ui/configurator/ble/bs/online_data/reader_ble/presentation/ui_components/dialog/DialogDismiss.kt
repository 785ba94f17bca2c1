/*
 * Shows a non-dismissable message dialog whose text comes from a string resource id, then, two
 * seconds after the message appears, tells the BS reader view model that the device is
 * disconnected. DialogDismissBs controls visibility through the caller's shared MutableState flag
 * and nests a second Dialog that composes dialogNeededDismiss only while the flag is true. Dismiss
 * requests from either dialog set that flag to false.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme

@Composable
fun DialogDismissBs(
    viewModel: BsBleReaderSettingsViewModel,
    isOpenDialogCustom: MutableState<Boolean>,
    title: Int
) {
    OurAppTheme(false) {
        Dialog(onDismissRequest = { isOpenDialogCustom.value = false },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {

            // Clearing the flag removes dialogNeededDismiss from composition, which cancels its
            // pending LaunchedEffect if the two seconds have not yet passed, so
            // deviceIsDisconnected is then not called.
            if(isOpenDialogCustom.value) {
                Dialog(
                    onDismissRequest = { isOpenDialogCustom.value = false },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    dialogNeededDismiss(title, viewModel)
                }
            }

        }
    }
}

@Composable
fun dialogNeededDismiss(tittle: Int, viewModel: BsBleReaderSettingsViewModel) {
    OurAppTheme(false) {
        // The three faces map weights to font files, so the Text below gets the book face by
        // asking for FontWeight.Normal.
        val family = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        )

        val coroutineScope = rememberCoroutineScope()

        // Report the disconnect after the message has been shown for a while
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect starts once each time this composable enters composition,
            // so recompositions do not restart the 2000 ms timer.
            delay(2000)
            viewModel.deviceIsDisconnected()
        }

        Card(
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = 8.dp
        ) {
            // tittle must be a valid string resource id, because stringResource throws for an
            // unknown one.
            Text(
                text = stringResource(tittle),
                modifier = Modifier.padding(16.dp),
                fontFamily = family,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
