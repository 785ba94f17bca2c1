/*
 * Composes the technical-support password-change screen inside the app theme. It collects the view
 * model's screen state to choose between a full-screen loader and the form scaffold. It also
 * collects the view model's one-off UI events to raise an info dialog. Three remembered text
 * states, for the old, new and repeated password, are passed down to the form content. The dialog
 * is tagged so that this screen draws only info dialogs, and it dismisses itself after a short
 * delay.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.LoaderView
import ru.peltera.config.ui.menu.technical_support.UiStateTechnicalScreen
import ru.peltera.config.ui.menu.technical_support.presentation.model.udf.TechnicalSupportUiEvent
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun HelpdeskAccountPasswordPasswordSettingsScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
) {

    OurAppTheme {
        val focusManager = LocalFocusManager.current
        val state = viewModel.screenUiState.collectAsState()
        val dialogState = rememberDialogState(
            false,
        )

        // These are remembered so typed text keeps its value across recompositions, and they are
        // passed as mutable state so the form content can write to them.
        val old_password = remember { mutableStateOf("") }
        val new_password = remember { mutableStateOf("") }
        val repeat_password = remember { mutableStateOf("") }

        // Keyed on the view model, so collection starts once and restarts only if a different view
        // model instance is passed in; each Dialog event shows its message under the info tag.
        LaunchedEffect(key1 = viewModel) {
            viewModel.uiEvents.collect { event ->
                when (event) {
                    is TechnicalSupportUiEvent.Dialog -> {
                        dialogState.show(event.message, "DIALOG_WITH_INFO")
                    }
                }
            }
        }
        if (dialogState.isVisible && dialogState.tagValue == "DIALOG_WITH_INFO") {
            val scope = rememberCoroutineScope()
            // Remembered inside the visible branch, so it is forgotten when the dialog leaves
            // composition and starts false the next time a dialog is shown.
            val isNeededCloseThisAlert = remember {
                mutableStateOf(false)
            }
            // The info dialog closes itself after three seconds
            if (isNeededCloseThisAlert.value) {
                // Runs on the recomposition after the delayed coroutine sets the flag.
                dialogState.hide()
            } else {
                scope.launch {
                    delay(3000)
                    isNeededCloseThisAlert.value = true
                }
            }

            // Has no buttons or title, so it closes only through the dismiss request or the timed
            // hide.
            AlertDialog(

                onDismissRequest = { dialogState.hide() },
                confirmButton = {},
                dismissButton = {},
                title = {},
                text = {
                    PasswordSettingsDialogText(dialogState = dialogState)
                },

                )
        }


        // A progress state replaces the whole form with the loader; every other state shows the
        // scaffold.
        when (state.value) {
            is UiStateTechnicalScreen.StateProgress -> {
                // An explicit cast is needed because state.value is read through an interface
                // getter, so Kotlin cannot smart-cast it after the is check.
                val isLoading = (state.value as UiStateTechnicalScreen.StateProgress).isLoading
                val title = (state.value as UiStateTechnicalScreen.StateProgress).tittle
                LoaderView(
                    isLoading = isLoading,
                    title = title
                ) {}
            }

            else -> {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.surface),
                    topBar = {
                        PasswordSettingsTopBar(
                            navController,
                            viewModel
                        )
                    },
                    content = {
                        PasswordSettingsContent(
                            focusManager,
                            old_password,
                            new_password,
                            repeat_password,
                            viewModel,
                            navController,
                            it
                        )
                    }
                )
            }
        }


    }
}
