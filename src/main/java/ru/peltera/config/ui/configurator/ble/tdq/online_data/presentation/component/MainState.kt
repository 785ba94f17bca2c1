/*
 * Builds the sensor's online-data screen: it collects the view model's screen state and its
 * one-off UI events, and shows one of three dialogs over a scaffold with a top bar and a body.
 * Events from viewModel.uiEvents pass through MainStateDialogEventCollector into a shared
 * dialogState. Its visibility and tag decide which dialog is composed, and its message id gives
 * the info dialog its text. The password dialogs receive the same view model and dialogState.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog.TdQDialogNeededCreatePassword
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog.TdQDialogNeededEnterPassword
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme

@Composable
fun MainState(
    viewModel: TdQBleSensorViewModel,
    navController: NavHostController,
) {

    // Maps three weights to font resources; the same family sets the info dialog's text and is
    // passed to the body as futuraSansFamily.
    val ourTypography = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )
    // The State object is passed on rather than its value, so the value is read inside
    // MainStateBodyContent.
    val uiState = viewModel.screenUiState.collectAsState()

    // Shared by the event collector, which sets it, and by the dialogs below, which read its tag
    // and message and can hide it.
    val dialogState = rememberDialogState(false)

    // Keyed on viewModel, so collection restarts only when a different view model instance is
    // passed in. It runs while this composable stays in composition, and each event is handed to
    // MainStateDialogEventCollector, which drives dialogState.
    LaunchedEffect(viewModel) {
        viewModel.uiEvents.collect(
            collector = MainStateDialogEventCollector(dialogState)
        )
    }

    // Only the three tags below produce a dialog; any other tag leaves the visible state with
    // nothing drawn. The dialog is composed outside OurAppTheme.
    if (dialogState.isVisible) {
        when (dialogState.tagValue) {
            "DIALOG_WITH_INFO" -> {
                // This scope is cancelled when the branch leaves composition, so a pending delay
                // stops if the dialog is replaced or hidden first.
                val coroutineScope = rememberCoroutineScope()
                // Held only while this branch stays composed, so each new info dialog starts with
                // false again.
                val isNeededCloseThisAlert = remember { mutableStateOf(false) }

                // The info dialog closes itself after three seconds
                if (isNeededCloseThisAlert.value) {
                    dialogState.hide()
                } else {
                    // Example: shown at 0 ms, the flag turns true at 3000 ms, and the
                    // recomposition that follows takes the hide() branch above.
                    coroutineScope.launch {
                        delay(3000)
                        isNeededCloseThisAlert.value = true
                    }
                }

                // No buttons, so the dialog closes only through onDismissRequest or the timer.
                AlertDialog(
                    onDismissRequest = {
                        dialogState.hide()
                    },
                    confirmButton = {},
                    dismissButton = {},
                    title = {
                    },
                    text = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // messageValue is used as a string resource id, so the event must have
                            // stored a valid one.
                            Text(
                                text = stringResource(id = dialogState.messageValue),
                                modifier = Modifier.fillMaxWidth(),
                                fontWeight = FontWeight.Medium,
                                fontFamily = ourTypography,
                                textAlign = TextAlign.Center,
                                style = TextStyle(fontSize = 18.sp)
                            )
                        }
                    }
                )
            }
            "DIALOG_CREATE_PASSWORD" -> {
                // Receives dialogState, so this dialog can close itself or change state through
                // it.
                TdQDialogNeededCreatePassword(
                    viewModel = viewModel,
                    dialogState = dialogState
                )
            }
            "DIALOG_ENTER_PASSWORD" -> {
                TdQDialogNeededEnterPassword(
                    viewModel = viewModel,
                    dialogState = dialogState
                )
            }
        }
    }

    // The light theme is forced, whatever the system setting.
    OurAppTheme(darkTheme = false) {
        // Both slot helpers return composables that are invoked at once. The body receives the
        // scaffold's padding values (it) and the State object rather than its value.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface),
            topBar = { MainStateSurfaceContent(viewModel = viewModel)() },
            content = { MainStateBodyContent(
                uiState = uiState,
                futuraSansFamily = ourTypography,
                viewModel = viewModel,
                navController = navController
            )(it) }
        )
    }

}
