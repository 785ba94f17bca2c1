/*
 * Shows the online data screen for a TdQ BLE sensor and raises dialogs in response to view model
 * events. The view model's screen state is collected and passed to the content, while a
 * LaunchedEffect feeds uiEvents into a shared dialog state. When that state is visible, its tag
 * chooses a password entry dialog, a password creation dialog or a short-lived info dialog. The
 * dialog is composed ahead of the themed Scaffold, which holds the top bar and the content.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
internal fun OnlineDataState(
    navController: NavHostController,
    viewModel: TdQBleSensorViewModel
) {

    // Maps the Light, Medium and Normal weights to three font resources; the info dialog text and
    // the content both use it.
    val robotoFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // Each emission of screenUiState recomposes the screen, and the new value reaches
    // OnlineDataStateContent as baseUi.
    val baseUi by viewModel.screenUiState.collectAsState()

    // Starts hidden. isVisible, tagValue and messageValue decide what is shown, and the dialogs
    // receive this state so they can hide it.
    val dialogState = rememberDialogState(
        initialValue = false
    )

    // Keyed on the view model, so collection restarts only when another instance is passed in, and
    // it is cancelled when this composable leaves composition.
    LaunchedEffect(
        key1 = viewModel
    ) {
        // collect suspends for the life of the effect and hands every event to a collector built
        // around dialogState.
        viewModel.uiEvents.collect(
            MainStateDialogEventCollector(dialogState)
        )
    }

    if(dialogState.isVisible) {
        // A tag that matches none of the three strings shows no dialog, even while isVisible is
        // true.
        when(dialogState.tagValue) {
            "DIALOG_ENTER_PASSWORD" ->
                TdQDialogNeededEnterPassword(
                    viewModel = viewModel,
                    dialogState = dialogState
                )
            "DIALOG_CREATE_PASSWORD" ->
                TdQDialogNeededCreatePassword(
                    viewModel = viewModel,
                    dialogState = dialogState
                )
            "DIALOG_WITH_INFO" -> {

                // The scope and the flag belong to this branch. When the dialog closes, both are
                // dropped, so showing it again starts a fresh countdown.
                val scope = rememberCoroutineScope()
                var needCloseCurrentDialog by remember { mutableStateOf(value = false) }

                // The info dialog hides itself 3 seconds after being shown
                if(needCloseCurrentDialog) {
                    // Runs on the recomposition after the flag is set, which closes the dialog
                    // about 3000 ms after it first appeared.
                    dialogState.hide()
                } else {
                    // Every recomposition of this branch before the flag flips launches its own
                    // timer. The first one to finish sets the flag.
                    scope.launch {
                        delay(3000)
                        needCloseCurrentDialog = true
                    }
                }

                // The button and title slots are empty, so the dialog can close only through
                // onDismissRequest or the timer.
                AlertDialog(
                    onDismissRequest = remember(key1 = dialogState) { { dialogState.hide() } },
                    confirmButton = {
                    },
                    dismissButton = {
                    },
                    title = {
                    },
                    text = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // messageValue is treated as a string resource id.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(dialogState.messageValue),
                                fontFamily = robotoFamily,
                                fontWeight = FontWeight.Medium,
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

    // MaterialTheme.colors.surface is read inside OurAppTheme, but the dialogs above are composed
    // outside it.
    OurAppTheme {
        // The Scaffold's padding goes to the content so it is not drawn under the top bar.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colors.surface
                ),
            topBar = { OnlineDataStateTopBar(navController = navController) },
            content = { paddingValue ->
                OnlineDataStateContent(
                    uiState = baseUi,
                    robotoFamily = robotoFamily,
                    viewModel = viewModel,
                    paddingValue = paddingValue
                )
            }
        )
    }
}
