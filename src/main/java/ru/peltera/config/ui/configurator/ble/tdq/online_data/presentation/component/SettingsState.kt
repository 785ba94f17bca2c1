/*
 * Builds the settings screen for a BLE sensor: it collects the view model's screen state and its
 * one-shot UI events, shows a password or info dialog when an event arrives, and renders either a
 * loader or two calibration cards and an encryption switch. Each event stores a message and a
 * string tag in the dialog state, and on the next recomposition the tag decides which dialog is
 * composed. Screen state arrives through screenUiState. The Connected branch copies the device's
 * encryption flag into local switch state, and the switch sends changes back through
 * setEncryptionMode.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.FuelCalibrationCard
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.TdQTopBar
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog.TdQDialogNeededCreatePassword
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog.TdQDialogNeededEnterPassword
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.LoaderView

/**
 * Uses navController only for the top bar's navigation to "menu". The view model supplies the
 * state flow and the event flow, and takes the calibration and encryption commands.
 */
@Composable
fun SettingsState(
    navController: NavHostController,
    viewModel: TdQBleSensorViewModel
) {
    // Built again on every recomposition because it is not remembered. It maps the Light, Medium
    // and Normal weights to three bundled fonts and is passed to every text and card that sets a
    // font family.
    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    // Reading uiState.value inside the Scaffold content subscribes that content to the flow, so
    // each new screen state recomposes the loader or the connected layout.
    val uiState = viewModel.screenUiState.collectAsState()
    // Shared by all three dialogs. show() stores a message resource and a tag, isVisible, tagValue
    // and messageValue are read below, and hide() is called by the info dialog. The password
    // dialogs are handed the same object.
    val dialogState = rememberDialogState(false)

    // Local mirror of the encryption switch. The Connected branch overwrites it from
    // encryptionValue every time that branch recomposes: 0 turns it off and 1 turns it on. Any
    // other value leaves it as it was last set.
    var isChecked by remember { mutableStateOf(false) }

    //Для показа диалога, типа создание или ввод пароль, или просто с информацией
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so the collector is cancelled and restarted only if a different view
        // model instance is passed. collect suspends for as long as this function stays in
        // composition. Events that match no branch fall into else and are dropped.
        viewModel.uiEvents.collect { event ->
            when (event) {
                TdQBleMainUiEvent.NeedEnterPassword -> {
                    dialogState.show(
                        message = R.string.sensor_have_password,
                        tag = "DIALOG_ENTER_PASSWORD"
                    )
                }

                TdQBleMainUiEvent.NeedCreatePassword -> {
                    // Uses the same message resource as the enter-password case, so the tag alone
                    // tells the two password dialogs apart.
                    dialogState.show(
                        message = R.string.sensor_have_password,
                        tag = "DIALOG_CREATE_PASSWORD"
                    )
                }

                is TdQBleMainUiEvent.Success -> {
                    // Success carries its own message id. That id reaches stringResource below, so
                    // it must be a string resource.
                    dialogState.show(
                        message = event.message,
                        tag = "DIALOG_WITH_INFO"
                    )
                }

                else -> Unit
            }
        }
    }

    // Runs on every recomposition. The tags must match the strings passed to show() exactly. While
    // the dialog is visible, a tag that matches none of the branches composes nothing.
    if (dialogState.isVisible) {
        when (dialogState.tagValue) {
            "DIALOG_ENTER_PASSWORD" -> {
                TdQDialogNeededEnterPassword(
                    viewModel = viewModel,
                    dialogState = dialogState
                )
            }

            "DIALOG_CREATE_PASSWORD" -> {
                TdQDialogNeededCreatePassword(
                    viewModel = viewModel,
                    dialogState = dialogState
                )
            }

            "DIALOG_WITH_INFO" -> {
                // Tied to this branch's place in the composition. When the branch leaves, because
                // the dialog is hidden or the tag changes, the scope is cancelled along with any
                // pending delay.
                val coroutineScope = rememberCoroutineScope()
                // Remembered inside the branch, so it is forgotten when the branch leaves
                // composition. Each new info dialog therefore starts with the flag false.
                var isNeededCloseThisAlert by remember { mutableStateOf(false) }

                // Trace: on the first composition the flag is false, so a timer is launched. Every
                // recomposition while the flag is still false launches another one. When the first
                // timer finishes it sets the flag to true, which recomposes this branch and calls
                // hide(). That removes the branch and cancels the scope.
                if (isNeededCloseThisAlert) {
                    dialogState.hide()
                } else {
                    // Closes the info dialog automatically after a short delay
                    coroutineScope.launch {
                        // 3000 ms, so the info message stays on screen for about three seconds
                        // unless it is dismissed earlier.
                        delay(3000)
                        isNeededCloseThisAlert = true
                    }
                }
                // Has no buttons and an empty title, so only the centred message shows. A tap
                // outside the dialog or the back key calls hide() before the timer finishes.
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
                            // messageValue is resolved as a string resource, so every show() call
                            // must pass a string id.
                            Text(
                                text = stringResource(dialogState.messageValue),
                                modifier = Modifier.fillMaxWidth(),
                                fontWeight = FontWeight.Medium,
                                fontFamily = family,
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 18.sp,
                                )
                            )
                        }
                    }
                )
            }
        }


    }

    // Only the Scaffold is wrapped in OurAppTheme. The dialogs above are composed outside it and
    // take whatever theme surrounds this function.
    OurAppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            topBar = {
                Surface(
                    contentColor = contentColorFor(backgroundColor = SnackbarDefaults.backgroundColor)
                ) {

                    // The back action goes to "menu" and pops everything up to and including the
                    // navigation graph's id, so the back stack is cleared and pressing back from
                    // the menu will not return here.
                    TdQTopBar(
                        function = {
                            navController.navigate("menu") {
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                            }
                        },
                        title = stringResource(R.string.settings)
                    )
                }
            },
            content = {
                when (val value = uiState.value) {
                    is UiState.Loading -> {
                        // Passes the loading flag and title from the Loading state straight
                        // through. TopAppLoader is the content drawn while loading.
                        LoaderView(
                            isLoading = value.isLoading,
                            title = value.tittle,
                            content = { TopAppLoader() }
                        )
                    }

                    is UiState.Connected -> {

                        // Runs on every recomposition of the Connected branch, not only when the
                        // value changes. This keeps the switch aligned with what the device last
                        // reported. For example, if the device reports 1, the switch is on.
                        when (value.tdQBleSpecificData.encryptionValue) {
                            0 -> {
                                isChecked = false
                            }

                            1 -> {
                                isChecked = true
                            }
                        }

                        Surface {
                            Box {
                                // Stacks the two calibration cards and the encryption row with 14
                                // dp between them. There are side and top paddings but no bottom
                                // padding.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                                        .background(colorResource(R.color.transparent)),
                                    verticalArrangement = Arrangement.spacedBy(14.dp)
                                ) {
                                    // Card for the empty-tank point. It shows the current measured
                                    // period and the stored bottom calibration. The click sends
                                    // measuredSignalPeriodValue as captured at the last
                                    // recomposition, that is, the number shown on the card, to
                                    // setCalibrationEmpty.
                                    FuelCalibrationCard(
                                        typeOfCalibration = R.string.upper_calibration,
                                        measuredSignalPeriodValue = value.tdQBleSpecificData.measuredSignalPeriodValue.toString(),
                                        LowLabel = R.string.bottom_calibration,
                                        calibrationValue = value.tdQBleSpecificData.bottomCalibrationValue.toString(),
                                        partName = R.string.attention,
                                        correctionFactorValue = value.tdQBleSpecificData.correctionFactor.toString(),
                                        attentionMessage = R.string.empty,
                                        icon = R.drawable.ic_fuel_station,
                                        family = family,
                                        onClick = {
                                            viewModel.setCalibrationEmpty(value.tdQBleSpecificData.measuredSignalPeriodValue)
                                        }
                                    )
                                    // Card for the full-tank point. It mirrors the first card but
                                    // uses measuredSignalPeriodFullValue and
                                    // upperCalibrationValue, and its click sends the displayed
                                    // full-tank period to setCalibrationFull.
                                    FuelCalibrationCard(
                                        typeOfCalibration = R.string.upper_calibration,
                                        measuredSignalPeriodValue = value.tdQBleSpecificData.measuredSignalPeriodFullValue.toString(),
                                        LowLabel = R.string.bottom_calibration,
                                        calibrationValue = value.tdQBleSpecificData.upperCalibrationValue.toString(),
                                        partName = R.string.attention,
                                        correctionFactorValue = value.tdQBleSpecificData.correctionFactor.toString(),
                                        attentionMessage = R.string.full,
                                        icon = R.drawable.ic_fuel_station,
                                        family = family,
                                        onClick = {
                                            viewModel.setCalibrationFull(value.tdQBleSpecificData.measuredSignalPeriodFullValue)
                                        }
                                    )
                                    //Шифрация
                                    Card(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(54.dp)
                                            .clip(
                                                shape = RoundedCornerShape(
                                                    topStart = 20.dp,
                                                    topEnd = 20.dp,
                                                    bottomStart = 20.dp,
                                                    bottomEnd = 20.dp
                                                )
                                            ),
                                    ) {
                                        // SpaceBetween pushes the label to the start of the row
                                        // and the switch to the end. The fixed 54 dp card height
                                        // together with 16 dp padding leaves little vertical room
                                        // for the row.
                                        Row(
                                            modifier = Modifier
                                                .background(MaterialTheme.colors.background)
                                                .fillMaxWidth()
                                                .padding(16.dp, 16.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Text(
                                                text = stringResource(R.string.encryption),
                                                color = MaterialTheme.colors.secondary,
                                                fontWeight = FontWeight.Medium,
                                                fontFamily = family,
                                                style = TextStyle(
                                                    fontSize = 18.sp,
                                                )
                                            )
                                            // On toggle, the local flag is set first, so
                                            // setEncryptionMode receives the new position: true
                                            // for on, false for off. On the next recomposition the
                                            // Connected branch sets the flag again from
                                            // encryptionValue. The switch therefore follows the
                                            // device value whenever it is 0 or 1.
                                            Switch(
                                                checked = isChecked,
                                                onCheckedChange = {
                                                    isChecked = it
                                                    viewModel.setEncryptionMode(isChecked)
                                                },
                                                colors = SwitchDefaults.colors(
                                                    checkedTrackColor = Color(0xFF8BC34A),
                                                    uncheckedTrackColor = MaterialTheme.colors.primary
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        )
    }
}
