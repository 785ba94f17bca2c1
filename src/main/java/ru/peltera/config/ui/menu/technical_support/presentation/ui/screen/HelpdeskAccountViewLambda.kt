/*
 * Draws the helpdesk account screen from a view model, a dialog state and text-field state holders
 * passed in through the constructor. A segmented control sits at the top, and below it the current
 * UiStateTechnicalScreen picks a login form, a registration form or a loader; any other state adds
 * nothing. Every field value lives in a MutableState held outside this composable, so it survives
 * recomposition and is shared by both forms. An effect keyed on the view model starts
 * helpdeskLaunchedEffectAction, and an info dialog appears only while the dialog state is visible
 * with the DIALOG_WITH_INFO tag.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import kotlinx.coroutines.launch

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.LoaderView
import ru.peltera.config.ui.menu.technical_support.UiStateTechnicalScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.EnterPasswordView
import ru.peltera.config.ui.menu.technical_support.presentation.ui.RegistrationInformationView
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components.SegmentedControl
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Keeps no state of its own: everything it reads or writes comes through these parameters, so two
 * instances built with the same holders show the same field contents.
 */
internal class HelpdeskAccountViewLambda(
    private val viewModel: TechnicalSupportViewModel,
    private val dialogState: AlertDialogState,
    private val uiState: State<UiStateTechnicalScreen>,
    private val focusManager: FocusManager,
    private val twoSegments: List<String>,
    private val selectedTwoSegment: MutableState<String>,
    private val passwordInputValue: MutableState<String>,
    private val loginInputValue: MutableState<String>,
    private val navController: NavHostController,
    private val passwordConfirmInputValue: MutableState<String>,
    private val nameInputValue: MutableState<String>,
    private val surnameInputValue: MutableState<String>,
    private val phoneNumberInputValue: MutableState<String>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 36.dp, top = 24.dp, end = 36.dp),
            verticalArrangement = Arrangement.spacedBy(38.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // The highlighted item is read from selectedTwoSegment on each recomposition, so
                // writing that holder moves the highlight; the selection listener gets the holder
                // itself along with the view model.
                SegmentedControl(
                    items = twoSegments,
                    selectedItem = selectedTwoSegment.value,
                    onItemSelection = segmentSelectListener(viewModel, selectedTwoSegment),
                    itemContent = segmentLabelContent(),
                )
            }
            // Keyed on viewModel, the effect starts when this composable enters composition and is
            // cancelled and restarted only if a different view model instance is passed.
            LaunchedEffect(viewModel) {
                helpdeskLaunchedEffectAction(viewModel, dialogState)
            }
            // Visibility and tag must both match; a visible dialog with any other tag draws
            // nothing here.
            if (dialogState.isVisible) {
                if (dialogState.tagValue == "DIALOG_WITH_INFO") {
                    val scope = rememberCoroutineScope()
                    // Remembered inside the conditional branch, so the flag is forgotten when the
                    // dialog leaves composition and starts as false again the next time the dialog
                    // is shown.
                    val launched = remember {
                        mutableStateOf(false)
                    }
                    // Info dialog: hidden once the flag is set by the launched coroutine
                    if (launched.value) {
                        dialogState.hide()
                    } else {
                        // The scope belongs to this branch of the composition, so a still-running
                        // helpdeskDialogAction is cancelled if the dialog branch leaves
                        // composition first.
                        scope.launch {
                            helpdeskDialogAction(launched)
                        }
                    }
                    // Keyed on dialogState, the dismiss lambda is rebuilt only when a different
                    // dialog state object is passed, not on every recomposition.
                    val onDismissAction = remember(dialogState) {
                        dialogDismissAction(dialogState)
                    }
                    AlertDialog(
                        onDismissRequest = onDismissAction,
                        confirmButton = dialogConfirmButton(),
                        dismissButton = dialogDismissButton(),
                        title = dialogTitleContent(),
                        text = { dialogContent(dialogState) },
                    )
                }
            }

            // Binding the value lets the StateProgress branch read isLoading and tittle through
            // the smart cast.
            when (val uiStateValue = uiState.value) {
                is UiStateTechnicalScreen.StateAuthorization -> {
                    // Reading value here subscribes this composable to the holder, so each
                    // keystroke written to it recomposes the form with the new text.
                    val passwordValue = passwordInputValue.value
                    val loginValue = loginInputValue.value
                    // Remembered without keys, each listener is built once while this branch stays
                    // composed; that holds because it captures the holder, not a copied string.
                    val inputPasswordValueChange = remember {
                        passwordChangeListener(passwordInputValue)
                    }
                    val inputLoginValueChange = remember {
                        loginChangeListener(loginInputValue)
                    }
                    // Arguments are positional: the password value comes before its listener, then
                    // the login listener before the login value, so swapping the two String values
                    // would still compile but mix up the fields.
                    EnterPasswordView(
                        focusManager,
                        passwordValue,
                        inputPasswordValueChange,
                        inputLoginValueChange,
                        loginValue,
                        authorizationSubmitAction(
                            viewModel = viewModel,
                            navController = navController,
                            loginInputFieldValue = loginInputValue,
                            loginPasswordFieldValue = passwordInputValue
                        )
                    )
                }
                is UiStateTechnicalScreen.StateRegistration -> {
                    // The login and password holders are the same ones the authorization form
                    // uses, so text typed in one form is still there after switching to the other.
                    val loginInputValueString = loginInputValue.value
                    val passwordValue = passwordInputValue.value
                    val passwordConfirmValue = passwordConfirmInputValue.value
                    val nameValueValue = nameInputValue.value
                    val surnameValue = surnameInputValue.value
                    val phoneNumberValue = phoneNumberInputValue.value
                    // These listeners are remembered per branch, so they are built again whenever
                    // the screen returns to the registration state.
                    val loginInputValueChange = remember {
                        loginChangeListener(loginInputValue)
                    }
                    val passwordInputValueChange = remember {
                        passwordChangeListener(passwordInputValue)
                    }
                    val passwordConfirmInputValueChange = remember {
                        passwordConfirmChangeListener(passwordConfirmInputValue)
                    }
                    val nameValueChange = remember {
                        nameChangeListener(nameInputValue)
                    }
                    val surnameValueChange = remember {
                        surnameChangeListener(surnameInputValue)
                    }
                    val phoneNumberValueChange = remember {
                        phoneNumberChangeListener(phoneNumberInputValue)
                    }
                    // The submit action gets login, password, confirmation, name, surname and
                    // phone number holders.
                    RegistrationInformationView(
                        focusManager = focusManager,
                        login = loginInputValueString,
                        password = passwordValue,
                        passwordConfirm = passwordConfirmValue,
                        name = nameValueValue,
                        surname = surnameValue,
                        phoneNumber = phoneNumberValue,
                        onChangedLogin = loginInputValueChange,
                        onChangedPassword = passwordInputValueChange,
                        onChangedPasswordConfirm = passwordConfirmInputValueChange,
                        onChangedName = nameValueChange,
                        onChangedSurname = surnameValueChange,
                        onChangedPhoneNumber = phoneNumberValueChange,
                        onClickSignIn = registrationSubmitAction(
                            viewModel = viewModel,
                            navController = navController,
                            loginInputFieldValue = loginInputValue,
                            loginPasswordFieldValue = passwordInputValue,
                            passwordConfirmFieldValue = passwordConfirmInputValue,
                            nameFieldValue = nameInputValue,
                            surnameFieldValue = surnameInputValue,
                            phoneNumberFieldValue = phoneNumberInputValue
                        )
                    )
                }

                is UiStateTechnicalScreen.StateProgress -> {
                    // isLoading and tittle come from the current StateProgress value, so each new
                    // progress state emitted through uiState redraws the loader with its own
                    // values.
                    LoaderView(uiStateValue.isLoading, uiStateValue.tittle, progressTitleContent())
                }
                else -> {
                }
            }
        }
    }

}
