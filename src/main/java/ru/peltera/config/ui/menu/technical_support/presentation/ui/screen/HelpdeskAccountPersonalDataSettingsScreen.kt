/*
 * Shows an editable form of seven personal-data fields for the helpdesk account and sends the
 * edited values to TechnicalSupportViewModel.changePersonalData when Save is pressed. The fields
 * start from the composable's arguments and are then held in local Compose state, so edits survive
 * recomposition. The view model drives two things: its screen state switches between a loader and
 * the form, and each Dialog event on its event flow opens an alert with a message. The top bar's
 * back action also goes through the view model, with the "profile" route.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.LoaderView
import ru.peltera.config.ui.menu.technical_support.UiStateTechnicalScreen
import ru.peltera.config.ui.menu.technical_support.presentation.model.udf.TechnicalSupportUiEvent
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_field_components.TextFieldCompose
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Each of the seven strings may be typed as null, but the form branch unwraps every one with !!.
 * So all seven must be non-null whenever the form is drawn, not only while the loader shows.
 */
@Composable
fun HelpdeskAccountPersonalDataSettingsScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
    name: String?,
    surname: String?,
    phoneNumber: String?,
    email: String?,
    login: String?,
    companyName: String?,
    country: String?
) {

    val focusManager = LocalFocusManager.current
    // collectAsState makes this composable recompose whenever screenUiState emits. The when in the
    // content slot then picks the loader or the form from the latest value.
    val uiState = viewModel.screenUiState.collectAsState()
    // Holds whether the alert is visible, the tag it was shown with, and the message resource id
    // read later by stringResource.
    val dialogState = rememberDialogState(false)

    // remember has no key here, so the argument is read only at first composition. If the screen
    // is later recomposed with different arguments, the field keeps what the user typed rather
    // than resetting.
    var nameInputValue by remember { mutableStateOf(name) }
    var surnameInputValue by remember { mutableStateOf(surname) }
    var countryInputValue by remember { mutableStateOf(country) }
    var phoneNumberInputValue by remember { mutableStateOf(phoneNumber) }
    var companyInputValue by remember { mutableStateOf(companyName) }
    var emailInputValue by remember { mutableStateOf(email) }
    var loginInputValue by remember { mutableStateOf(login) }

    // Keyed on viewModel, so this collection starts once and restarts only if a different view
    // model instance is passed. It runs for as long as the screen stays in composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.uiEvents.collect {
            when (it) {
                is TechnicalSupportUiEvent.Dialog -> {
                    // The "DIALOG_WITH_INFO" tag must match the string checked below; with any
                    // other tag the alert would not be drawn.
                    dialogState.show(it.message, "DIALOG_WITH_INFO")
                }
            }
        }
    }

    // Both conditions are needed. A visible dialog state carrying another tag shows nothing here.
    if (dialogState.isVisible && dialogState.tagValue == "DIALOG_WITH_INFO") {
        // The scope and the closeAlert flag are remembered only while this branch is in
        // composition. When the alert leaves composition they are dropped, so the next alert
        // starts with closeAlert false again.
        val scope = rememberCoroutineScope()
        val closeAlert = remember { mutableStateOf(false) }
        // The info dialog closes by itself three seconds after it is shown
        if (closeAlert.value) {
            // Reached on the recomposition caused by closeAlert turning true after the delay.
            // hide() is called during composition.
            dialogState.hide()
        } else {
            scope.launch {
                delay(3000L)
                closeAlert.value = true
            }
        }

        // The confirm, dismiss and title slots are empty, so only the centered message text shows.
        // A tap outside or a back press hides the alert at once through onDismissRequest.
        AlertDialog(
            onDismissRequest = { dialogState.hide() }, confirmButton = {}, dismissButton = {}, title = {}, text = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    TextFunctionsMedium(stringResource(id = dialogState.messageValue), 0)
                }
            }
        )
    }

    // The theme wraps the Scaffold, so MaterialTheme.colors.surface in the modifier below is read
    // inside this theme.
    OurAppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            topBar = {
                Surface(
                    contentColor = contentColorFor(SnackbarDefaults.backgroundColor),
                ) {
                    // The trailing lambda is the back action. It hands the navController and the
                    // "profile" route to the view model instead of popping the back stack here.
                    TopBar(titleId = R.string.personal_data, navController, viewModel) {
                        viewModel.topBarBackBtn(navController = navController, "profile")
                    }
                }
            },
            content = {
                when (uiState.value) {
                    is UiStateTechnicalScreen.StateProgress -> {
                        // The casts repeat the type already matched by the is branch.
                        // uiState.value is read once per property, so both reads see the same
                        // state within this composition.
                        LoaderView(
                            isLoading = (uiState.value as UiStateTechnicalScreen.StateProgress).isLoading,
                            title = (uiState.value as UiStateTechnicalScreen.StateProgress).tittle,
                            content = {}
                        )
                    }

                    else -> {
                        // Any state other than StateProgress shows the form. The 38 dp spacing
                        // separates the field group from the Save button; the fields themselves
                        // are spaced 20 dp apart below.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 24.dp, vertical = 36.dp),
                            verticalArrangement = Arrangement.spacedBy(38.dp)
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // Every field follows one pattern: onValueChange writes its own
                                // state variable, that write recomposes the field with the new
                                // value, and error is fixed at false. The seven fields appear in
                                // this order: name, surname, login, email, phone, company,
                                // country.
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { nameInputValue = it },
                                    value = nameInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.name),
                                    keyboardType = KeyboardType.Text
                                )
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { surnameInputValue = it },
                                    value = surnameInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.surname),
                                    keyboardType = KeyboardType.Text
                                )
                                // Login uses the email keyboard like the email field below it.
                                // Phone uses the phone keyboard, and the rest use plain text.
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { loginInputValue = it },
                                    value = loginInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.login),
                                    keyboardType = KeyboardType.Email
                                )
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { emailInputValue = it },
                                    value = emailInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.email),
                                    keyboardType = KeyboardType.Email
                                )
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { phoneNumberInputValue = it },
                                    value = phoneNumberInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.phone_number),
                                    keyboardType = KeyboardType.Phone
                                )
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { companyInputValue = it },
                                    value = companyInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.company_name),
                                    keyboardType = KeyboardType.Text
                                )
                                TextFieldCompose(
                                    focusManager = focusManager,
                                    onValueChange = { countryInputValue = it },
                                    value = countryInputValue!!,
                                    error = false,
                                    tittle = stringResource(R.string.country),
                                    keyboardType = KeyboardType.Text
                                )
                            }
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // Arguments are positional and go in the order name, surname,
                                // company, phone, country, email, login, which differs from the
                                // on-screen order. Swapping two of them would store values in the
                                // wrong fields without any error. The values passed are whatever
                                // the state variables hold at the moment of the click.
                                DefaultButton(
                                    tittle = R.string.save,
                                    onClick = {
                                        viewModel.changePersonalData(
                                            nameInputValue,
                                            surnameInputValue,
                                            companyInputValue,
                                            phoneNumberInputValue,
                                            countryInputValue,
                                            emailInputValue,
                                            loginInputValue
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
