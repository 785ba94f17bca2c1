/*
 * Renders the online data screen for a DU BLE device with Jetpack Compose. DuBleDataScreen
 * collects the view model's screen state and hands its one-time uiEvents, together with a shared
 * AlertDialogState, to collectOneTimeEvents. While that dialog state is visible, its tag picks
 * which dialog to draw. The screen state picks between a full-screen progress indicator and the
 * connected layout. The connected layout stacks a header with signal and battery, a device details
 * card, the data list, and a footer whose button sends OnSetZeroClick back to the view model.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorCircularProgressIndicator
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.DuBleMainDataList
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.InstallButton
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog.DuDialogNeededCreatePassword
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog.DuDialogNeededEnterPassword
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiAction
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.BatteryLevel
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.RssiLevel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text.RssiView
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text.VbatView

@Composable
fun DuBleDataScreen(viewModel: DuBleSensorViewModel) {
    // Reading .value inside the when below makes the screen recompose whenever the view model
    // emits a new UiState.
    val screenUiState = viewModel.screenUiState.collectAsState()

    // One dialog state is shared by the event collector and the dialog branch below, so whatever
    // the collector sets on it decides which dialog appears.
    val dialogState: AlertDialogState = rememberDialogState(false)
    // Keyed on viewModel, so the collecting coroutine starts once, restarts only if a different
    // view model instance is passed, and is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        collectOneTimeEvents(viewModel.uiEvents, dialogState)
    }

    // The dialog is composed before the main content and on top of it. A visible state whose tag
    // matches none of the three strings draws no dialog.
    if (dialogState.isVisible) {
        when (dialogState.tagValue) {
            "DIALOG_CREATE_PASSWORD" -> DuDialogNeededCreatePassword(viewModel, dialogState)
            "DIALOG_ENTER_PASSWORD" -> DuDialogNeededEnterPassword(viewModel, dialogState)
            "DIALOG_WITH_INFO" -> {
                // This scope belongs to the info-dialog branch, so a pending delay is cancelled if
                // the branch leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // The flag is remembered so it survives the recomposition its own change triggers;
                // that is what lets the timer's effect reach the hide() call.
                val isNeededCloseThisAlert = remember { mutableStateOf(false) }
                // The info dialog closes itself a few seconds after being shown
                if (isNeededCloseThisAlert.value) {
                    dialogState.hide()
                } else {
                    // After 3000 ms the flag becomes true, the branch recomposes, and the first
                    // branch of this if hides the dialog.
                    coroutineScope.launch {
                        delay(3000L)
                        isNeededCloseThisAlert.value = true
                    }
                }

                // There are no buttons or title, so the dialog closes either through a back press
                // or outside tap via onDismissRequest or through the timer above.
                AlertDialog(
                    onDismissRequest = {
                        dialogState.hide()
                    },
                    confirmButton = {},
                    dismissButton = {},
                    title = {},
                    text = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // messageValue is used as a string resource id, so the collector must
                            // store a valid resource there before showing this dialog.
                            Text(text = stringResource(dialogState.messageValue))
                        }

                    },
                )
            }
        }
    }
    // Only Connected and Loading draw anything; any other UiState leaves the screen empty apart
    // from a possible dialog.
    when (val state = screenUiState.value) {
        is UiState.Connected -> {
            // The outer column scrolls vertically, so the fixed-height cards and the list can
            // exceed the screen height.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header receives the wrapped level objects and reads their raw values
                    // itself.
                    DuBleHeader(state.commonData.rssiLevel, state.commonData.batteryLevel)
                    Spacer(Modifier.height(8.dp))
                    DuBleDeviceDetails(
                        serialNumber = state.commonData.serialNumber,
                        firmwareVersion = state.commonData.firmware.toString(),
                    )
                    Spacer(Modifier.height(8.dp))
                    DuBleMainDataList(
                        duBleSpecificData = state.duBleSpecificData,
                        macAddress = state.commonData.macAddress
                    )
                    // The footer sits inside the inner column, so it scrolls with the data above
                    // it.
                    DuBleSensorDataFooter(viewModel = viewModel)
                }

            }
        }

        is UiState.Loading -> {
            // The box fills the screen with the surface color and centres the spinner while data
            // is loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface),
                contentAlignment = Alignment.Center
            ) {
                ConfiguratorCircularProgressIndicator()
            }
        }

        else -> {}
    }
}

@Composable
fun DuBleHeader(signalLevel: RssiLevel, batteryLevel: BatteryLevel) {
    // Three weights of the futura_pt font resources; the Text calls pick one of them by
    // fontWeight.
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )
    // The same 22.6 dp rounded shape is used for the shadow and the card, so the shadow follows
    // the card's corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 4.dp)
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(22.6.dp)
            ),
        shape = RoundedCornerShape(22.6.dp),
        backgroundColor = MaterialTheme.colors.background
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp,
                    vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment =
                Alignment.CenterVertically
            ) {
                // The color starts as colorAccent and turns green once the absolute RSSI is below
                // 85. For example, -70 gives 70, which turns it green, while -90 gives 90, which
                // keeps the accent. Because the state is remembered and never set back, it stays
                // green for as long as this composable stays in composition.
                val signalLevelColor = remember { mutableIntStateOf(R.color.colorAccent) }
                if (abs(signalLevel.value) < 85) {
                    signalLevelColor.intValue = R.color.green
                }
                // RssiView gets the raw signal value, a color resource id and the shared font
                // family.
                RssiView(signalLevel.value, signalLevelColor.intValue, fontFamily)
            }
            Row(
                horizontalArrangement = Arrangement.End, verticalAlignment =
                Alignment.CenterVertically
            ) {
                // The battery value is passed unchanged to VbatView, which sits at the right end
                // of the row.
                VbatView(batteryLevel.value, fontFamily)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun preview() {
    // Preview with sample levels only; no device data is involved.
    DuBleHeader(RssiLevel(3), BatteryLevel(3f))
}

@Composable
fun DuBleDeviceDetails(
    serialNumber: Int,
    firmwareVersion: String
) {
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )
    // The card height is fixed at 176 dp. Padding comes before the shadow, so the shadow is drawn
    // inside the padded area.
    val localModifier: Modifier = Modifier
        .fillMaxWidth()
        .height(176.dp)
        .padding(
            start = 4.dp,
            top = 2.dp,
            end = 4.dp,
            bottom = 10.dp
        )
        .shadow(
            elevation = 3.dp,
            shape = RoundedCornerShape(
                22.6.dp
            )
        )

    Card(
        modifier = localModifier,
        shape = RoundedCornerShape(
            22.6.dp
        ),
        backgroundColor = MaterialTheme.colors.background
    ) {
        // SpaceBetween pushes the text column to the start and the device image to the end of the
        // card.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The column fills the card height, so SpaceBetween spreads the title, subtitle and
            // the serial/firmware row from top to bottom.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(
                        start = 18.dp,
                        top = 8.dp,
                        end = 18.dp,
                        bottom = 8.dp,
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // The title line uses a 20 sp size and the red color resource.
                Text(
                    text = stringResource(id = R.string.du_ble),
                    color = colorResource(R.color.red),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    lineHeight = 20.sp,
                    style = TextStyle(
                        fontSize = 20.sp,
                    ),
                )
                Text(
                    text = stringResource(R.string.du_180_ble_title),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    lineHeight = DuBleDataScreenDefault.TEXT_DETAILS_SIZE_XSAIIZE,
                    style = TextStyle(
                        fontSize = DuBleDataScreenDefault.TEXT_DETAILS_SIZE_XSAIIZE,

                    ),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {

                    // The serial number Int is formatted into the serial_number_with_value
                    // resource string.
                    Text(
                        text = stringResource(
                            id = R.string.serial_number_with_value,
                            serialNumber
                        ),
                        color = MaterialTheme.colors.secondary,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                        lineHeight = DuBleDataScreenDefault.TEXT_DETAILS_SIZE_XSAIIZE,
                        style = TextStyle(
                            fontSize = DuBleDataScreenDefault.TEXT_DETAILS_SIZE_XSAIIZE,
                        ),
                    )
                    // Splitting on an empty delimiter yields an empty string at each end, which
                    // drop(1) and dropLast(1) remove. For example, "123" becomes ["", "1", "2",
                    // "3", ""], then ["1", "2", "3"], and is joined as "1.2.3".
                    Text(
                        text = stringResource(
                            id = R.string.firmware_with_value,
                            // Digits of the firmware number joined with dots
                            firmwareVersion.split("").drop(1).dropLast(1).joinToString("."),
                        ),
                        color = MaterialTheme.colors.secondary,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                        lineHeight = DuBleDataScreenDefault.TEXT_DETAILS_SIZE_XSAIIZE,
                        style = TextStyle(
                            fontSize = DuBleDataScreenDefault.TEXT_DETAILS_SIZE_XSAIIZE,
                        ),
                    )
                }

            }
            // The device picture fills the right side of the details card.
            Image(
                painter = painterResource(id = R.drawable.ic_du_ble_new),
                contentDescription = "du_ble image",
            )
        }
    }
}

/**
 * Holds the action button below the data list, separated from it by a 40 dp gap.
 */
@Composable
private fun DuBleSensorDataFooter(
    viewModel: DuBleSensorViewModel
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // The click only sends OnSetZeroClick to viewModel.onAction; any resulting dialog or state
        // change reaches this screen through the flows collected above.
        InstallButton(onClick = { viewModel.onAction(DuBleMainUiAction.OnSetZeroClick) })
    }

}

@Preview(showBackground = true)
@Composable
fun DuBleDataScreenPreview() {
    // The preview builds a real view model from a bare Application instance rather than using a
    // fake one.
    DuBleDataScreen(DuBleSensorViewModel(Application()))
}
