/*
 * Wires up the helpdesk sign-in and registration screen. The content composable builds
 * HelpdeskAccountViewLambda from the caller's state holders and runs it with zero padding. The
 * factories below supply its listeners, dialog slots and submit actions. Text listeners write
 * straight into the MutableState objects the caller owns, and the submit actions read those same
 * objects when tapped. Because the submit lambdas hold the state objects rather than their values,
 * they can be built once and still send whatever is typed later. Dialog messages arrive by
 * collecting the view model's uiEvents.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import kotlinx.coroutines.delay

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.menu.technical_support.UiStateTechnicalScreen
import ru.peltera.config.ui.menu.technical_support.presentation.model.udf.TechnicalSupportUiEvent
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunctionsMedium
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Content of the helpdesk account screen (sign-in / registration); drawn by
 * [HelpdeskAccountViewLambda] with the caller's state holders.
 */
@Composable
internal fun HelpdeskAccountContent(
    viewModel: TechnicalSupportViewModel,
    dialogState: AlertDialogState,
    uiState: State<UiStateTechnicalScreen>,
    focusManager: FocusManager,
    twoSegments: List<String>,
    selectedTwoSegment: MutableState<String>,
    passwordInputValue: MutableState<String>,
    loginInputValue: MutableState<String>,
    navController: NavHostController,
    passwordConfirmInputValue: MutableState<String>,
    nameInputValue: MutableState<String>,
    surnameInputValue: MutableState<String>,
    phoneNumberInputValue: MutableState<String>
) {
    // PaddingValues() is all zeros, so the content gets no inset from an enclosing scaffold.
    HelpdeskAccountViewLambda(
        viewModel, dialogState, uiState, focusManager, twoSegments, selectedTwoSegment,
        passwordInputValue, loginInputValue, navController, passwordConfirmInputValue,
        nameInputValue, surnameInputValue, phoneNumberInputValue
    )(PaddingValues())
}

// region factories used by HelpdeskAccountViewLambda

internal fun segmentSelectListener(
    viewModel: TechnicalSupportViewModel,
    selectedTwoSegment: MutableState<String>
): (String) -> Unit = TwoSegmentSelected(viewModel, selectedTwoSegment)

/**
 * Returns the shared helpdeskSegmentLabel lambda rather than creating a new one on each call.
 */
internal fun segmentLabelContent(): @Composable (String) -> Unit = helpdeskSegmentLabel

/**
 * Stores each edit exactly as typed, with no trimming or validation. phoneNumberChangeListener
 * below does the same.
 */
internal fun loginChangeListener(loginInputValue: MutableState<String>): (String) -> Unit =
    { loginInputValue.value = it }

internal fun passwordChangeListener(passwordInputValue: MutableState<String>): (String) -> Unit =
    PasswordChanged(passwordInputValue)

internal fun passwordConfirmChangeListener(passwordConfirmInputValue: MutableState<String>): (String) -> Unit =
    PasswordConfirmChanged(passwordConfirmInputValue)

internal fun nameChangeListener(nameInputValue: MutableState<String>): (String) -> Unit =
    NameChanged(nameInputValue)

internal fun surnameChangeListener(surnameInputValue: MutableState<String>): (String) -> Unit =
    SurnameChanged(surnameInputValue)

internal fun phoneNumberChangeListener(phoneNumberInputValue: MutableState<String>): (String) -> Unit =
    { phoneNumberInputValue.value = it }

/**
 * Shows the view model's dialog events in the info dialog (tag "DIALOG_WITH_INFO").
 */
internal suspend fun helpdeskLaunchedEffectAction(
    viewModel: TechnicalSupportViewModel,
    dialogState: AlertDialogState
) {
    // collect suspends until the flow completes or the calling coroutine is cancelled, so this has
    // to run in a coroutine scoped to the screen. Each Dialog event passes its message, with the
    // tag, to dialogState.show.
    viewModel.uiEvents.collect { event ->
        when (event) {
            is TechnicalSupportUiEvent.Dialog -> dialogState.show(event.message, "DIALOG_WITH_INFO")
        }
    }
}

/**
 * The info dialog closes itself after three seconds.
 */
internal suspend fun helpdeskDialogAction(launched: MutableState<Boolean>) {
    // delay is cancellable, so if the coroutine is cancelled within the 3000 ms, launched is never
    // set.
    delay(3000L)
    launched.value = true
}

internal fun dialogDismissAction(dialogState: AlertDialogState): () -> Unit = { dialogState.hide() }

/**
 * This factory and the three below return shared empty lambdas, so those dialog slots draw
 * nothing.
 */
internal fun dialogConfirmButton(): @Composable () -> Unit = helpdeskDialogConfirmButton

internal fun dialogDismissButton(): @Composable () -> Unit = helpdeskDialogDismissButton

internal fun dialogTitleContent(): @Composable () -> Unit = helpdeskDialogTitle

internal fun progressTitleContent(): @Composable () -> Unit = helpdeskProgressTitle

@Composable
internal fun dialogContent(dialogState: AlertDialogState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // messageValue is used as a string resource id, so it must hold a valid one whenever the
        // dialog is drawn. The text is centred across the full width.
        TextFunctionsMedium(stringResource(id = dialogState.messageValue), 0)
    }
}

/**
 * Both fields are read at tap time and passed on unchecked, including empty strings.
 */
internal fun authorizationSubmitAction(
    viewModel: TechnicalSupportViewModel,
    navController: NavHostController,
    loginInputFieldValue: MutableState<String>,
    loginPasswordFieldValue: MutableState<String>
): () -> Unit = {
    viewModel.signInHelpDesk(loginInputFieldValue.value, loginPasswordFieldValue.value, navController)
}

/**
 * Registers only when the password and its confirmation match.
 */
internal fun registrationSubmitAction(
    viewModel: TechnicalSupportViewModel,
    navController: NavHostController,
    loginInputFieldValue: MutableState<String>,
    loginPasswordFieldValue: MutableState<String>,
    passwordConfirmFieldValue: MutableState<String>,
    nameFieldValue: MutableState<String>,
    surnameFieldValue: MutableState<String>,
    phoneNumberFieldValue: MutableState<String>
): () -> Unit = {
    if (loginPasswordFieldValue.value == passwordConfirmFieldValue.value) {
        // The comparison is exact and case-sensitive, so two empty passwords also match and go
        // through. On a mismatch the lambda simply returns, making no call and showing no message.
        // The confirmation itself is not sent.
        viewModel.logInHelpDesk(
            loginInputFieldValue.value,
            loginPasswordFieldValue.value,
            nameFieldValue.value,
            surnameFieldValue.value,
            phoneNumberFieldValue.value,
            navController
        )
    }
}

// endregion
