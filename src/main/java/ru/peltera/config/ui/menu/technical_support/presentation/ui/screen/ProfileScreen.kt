/*
 * Shows the profile screen inside a themed Scaffold, with four rows that either hand the
 * navigation controller to a view-model method or navigate directly. A collector started once
 * listens to the view model's UI events and opens a tagged dialog for each Dialog event, ignoring
 * all other event types. Two chained effects then close that dialog: the first, keyed on
 * visibility, waits three seconds and raises a flag, and the second, keyed on that flag, hides the
 * dialog. The dialog state and the flag are shared by the event collector, the render condition
 * and both effects.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.AlertDialog
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.navigation.Screen
import ru.peltera.config.ui.menu.technical_support.presentation.model.udf.TechnicalSupportUiEvent
import ru.peltera.config.ui.menu.technical_support.presentation.ui.ProfileSelectedRow
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Profile screen: a top bar whose back button goes through the view model to the "menu" route,
 * the profile sections, plus one info dialog driven by view-model events that is hidden after 3
 * seconds.
 */
@Composable
fun ProfileScreen(navController: NavHostController, viewModel: TechnicalSupportViewModel) {
    val scaffoldState = rememberScaffoldState()
    val uiState = viewModel.screenUiState.collectAsState()
    val dialogState = rememberDialogState(false)

    OurAppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            scaffoldState = scaffoldState,
            topBar = {
                Surface(
                    contentColor = contentColorFor(
                        backgroundColor = SnackbarDefaults.backgroundColor
                    )
                ) {
                    // The back action is passed as a lambda, so the view model decides how to
                    // leave this screen for the "menu" route.
                    TopBar(
                        titleId = R.string.profile,
                        navController,
                        viewModel,
                        { viewModel.topBarBackBtn(navController, route = "menu") }
                    )
                }
            },
            snackbarHost = { SnackbarHost(it) },
            content = { paddingValues ->
                // Show dialogs requested by the view model
                LaunchedEffect(key1 = Unit) {
                    // Keyed on Unit, this collector starts once when the content enters
                    // composition and is cancelled when it leaves, so recompositions never add
                    // duplicate collectors.
                    viewModel.uiEvents.collect { event ->
                        when (event) {

                            is TechnicalSupportUiEvent.Dialog -> {
                                // The tag must equal the string checked before the AlertDialog
                                // below, or the dialog state turns visible but nothing is drawn.
                                dialogState.show(
                                    message = event.message,
                                    tag = "DIALOG_WITH_INFO"
                                )
                            }

                            else -> {}
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    // remember keeps the flag across recompositions. It is reset to false each
                    // time the dialog becomes visible.
                    val isNeededCloseThisAlert = remember { mutableStateOf(false) }
                    // One lambda serves both the dialog's dismiss request and the automatic close,
                    // so both paths hide the dialog the same way.
                    val hideDialog = { dialogState.hide() }

                    // Profile sections: personal data, password, requests and reclamations
                    Column(
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        ProfileSelectedRow(R.string.personal_data, R.drawable.ic_checkmark_helpdesk) {
                            // Unlike the password row, this row and the two below pass the
                            // controller to the view model, which decides where to navigate.
                            viewModel.getUserInfo(navController)
                        }
                        ProfileSelectedRow(R.string.password, R.drawable.ic_baseline_visibility_off_24) {
                            navController.navigate(Screen.HelpdeskAccountPasswordPasswordSettingsScreen.screenName)
                        }
                        ProfileSelectedRow(R.string.tech_support, R.drawable.ic_question_mark) {
                            viewModel.getRequestListHelpDesk(navController)
                        }
                        ProfileSelectedRow(R.string.reclamation, R.drawable.ic_file) {
                            viewModel.getRequestListReclamation(navController)
                        }
                    }

                    // Both conditions are needed: a visible dialog carrying a different tag is not
                    // rendered here.
                    if (dialogState.isVisible && dialogState.tagValue == "DIALOG_WITH_INFO") {
                        // Confirm and dismiss slots are empty, so the dialog shows no buttons and
                        // closes only through a dismiss request (tap outside or back) or the
                        // timer. The message value is read as a string resource id.
                        AlertDialog(
                            onDismissRequest = hideDialog, confirmButton = {}, dismissButton = {}, title = {},
                            text = { TextFunctionsMedium(stringResource(id = dialogState.messageValue), 0) }
                        )
                    }

                    // Close the alert automatically after 3 seconds
                    LaunchedEffect(key1 = dialogState.isVisible) {
                        // The 3000 ms timer starts when a dialog becomes visible.
                        if (dialogState.isVisible) {
                            // Resetting the flag makes it go from false to true for every dialog.
                            // For example, after a first dialog the flag stays true, so without
                            // this reset a second dialog would not change the key of the effect
                            // below, and that dialog would never close on its own.
                            isNeededCloseThisAlert.value = false
                            // If the dialog is hidden before the 3000 ms pass, the key changes,
                            // this coroutine is cancelled during the delay, and the flag is not
                            // raised.
                            delay(3000L)
                            isNeededCloseThisAlert.value = true
                        }
                    }
                    // Runs again on each change of the flag but acts only when it becomes true.
                    // Its false state after a reset causes no action.
                    LaunchedEffect(key1 = isNeededCloseThisAlert.value) {
                        if (isNeededCloseThisAlert.value) {
                            hideDialog()
                        }
                    }
                }
            }
        )
    }
}
