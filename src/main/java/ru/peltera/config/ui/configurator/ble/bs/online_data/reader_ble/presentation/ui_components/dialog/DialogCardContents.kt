/*
 * Builds the contents of the reader dialogs: the message dialog, the create-password form and the
 * enter-password form, plus a keyboard action and the suspend effect run after a command message.
 * The forms take their field text and flags from the caller as MutableState. On each composition
 * they recompute the empty flags from the current text, and they keep the password visibility
 * toggles in remembered holders. In the enter form, the keyboard "done" handler and the button
 * handler are both built from the same focusManager, viewModel, password, openDialogCustom and
 * isPasswordWrong, so both submit paths act on the same state.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.coroutineScope
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/** Keyboard "done" on a password field moves the focus to the next field. */
internal class FocusMoveAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    /**
     * Because the class implements the function type directly, an instance can be passed wherever
     * a KeyboardActions handler is expected.
     */
    override fun invoke(scope: KeyboardActionScope) {
        // FocusDirection.Down moves the focus to the next focusable element below the current one.
        focusManager.moveFocus(FocusDirection.Down)
    }
}

/** After the message of a command has been shown, the reader's data is read again. */
internal suspend fun dialogAfterResponseEffect(viewModel: BsBleReaderSettingsViewModel) = coroutineScope {
    // coroutineScope does not return until every child coroutine started in it has finished. So
    // any work the handler launches in this scope is awaited by the caller's effect, and it is
    // cancelled together with that effect.
    DialogAfterResponseDelayedGetAllData(viewModel)(this)
}

/** The message of the after-command dialog. */
@Composable
internal fun dialogAfterResponseCardContent(tittle: Int, futuraFamily: FontFamily) {
    // tittle is a string resource id; the text is centred across the full width with 24 dp
    // padding.
    Text(
        text = stringResource(id = tittle),
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colors.secondary,
        fontFamily = futuraFamily,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = TextStyle(fontSize = 18.sp)
    )
}

/**
 * Create-password form: the password and its confirmation (see [BsReaderDialogPasswordContent]).
 * A field left empty is marked wrong.
 */
@Composable
internal fun dialogNeededCreatePasswordCardContent(
    focusManager: FocusManager,
    viewModel: BsBleReaderSettingsViewModel,
    futuraFamily: FontFamily,
    password: MutableState<String>,
    isPasswordWrong: MutableState<Boolean>,
    isPasswordEmpty: MutableState<Boolean>,
    repeatPassword: MutableState<String>,
    isRepeatPasswordWrong: MutableState<Boolean>,
    isRepeatPasswordEmpty: MutableState<Boolean>,
    openDialogCustom: MutableState<Boolean>
) {
    // The empty flags are recomputed from the current text on every composition. For example,
    // typing the first digit sets isPasswordEmpty to false on the next recomposition, and erasing
    // the last digit sets it back to true.
    isPasswordEmpty.value = password.value.isEmpty()
    isRepeatPasswordEmpty.value = repeatPassword.value.isEmpty()
    // remember without keys keeps both toggles across recompositions; they are rebuilt only when
    // this content leaves composition and returns.
    val passwordVisible = remember { PasswordVisibleState() }
    val passwordVisibleConfirm = remember { PasswordVisibleConfirmState() }
    // The form object is built here and invoked immediately, so its content is composed in place.
    BsReaderDialogPasswordContent(
        focusManager = focusManager,
        viewModel = viewModel,
        futuraSansFamily = futuraFamily,
        textPassword = password,
        isErrorPassword = isPasswordWrong,
        passwordVisible = passwordVisible,
        textPasswordConfirm = repeatPassword,
        isErrorPasswordConfirm = isRepeatPasswordWrong,
        passwordVisibleConfirm = passwordVisibleConfirm,
        openDialogCustom = openDialogCustom
    ).invoke()
}

/**
 * Enter-password form: one masked field; "done" on the keyboard or the button checks the password
 * and sends it. The cross closes the dialog and goes back to the screen.
 */
@Composable
internal fun dialogNeededEnterPasswordCardContent(
    focusManager: FocusManager,
    viewModel: BsBleReaderSettingsViewModel,
    futuraFamily: FontFamily,
    password: MutableState<String>,
    isPasswordWrong: MutableState<Boolean>,
    openDialogCustom: MutableState<Boolean>,
    isPasswordEmpty: MutableState<Boolean>
) {
    // Same rule as in the create form: the flag follows the current text on each composition.
    isPasswordEmpty.value = password.value.isEmpty()
    // The visibility toggle is read below to choose between plain and masked text.
    val passwordVisible = remember { PasswordVisibleState() }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Arrangement.End places the close button in the top-right corner.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The close handler is built anew on each recomposition from focusManager and
            // viewModel.
            IconButton(onClick = ClearFocusAndFilterTags(focusManager, viewModel)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = MaterialTheme.colors.secondary
                )
            }
        }
        Column(modifier = Modifier.padding(16.dp)) {
            // The prompt is a string resource centred above the field.
            Text(
                text = stringResource(id = R.string.needed_enter_password),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = futuraFamily,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 18.sp)
            )
            // The remembered change handler is rebuilt only when the password state object
            // changes. The NumberPassword keyboard shows digits, and ImeAction.Done shows the
            // "done" key whose handler submits. The text is masked unless passwordVisible.value is
            // true, and the border turns to the error style while isPasswordWrong is true.
            OutlinedTextField(
                value = password.value,
                onValueChange = remember(password) { PasswordTextChangeHandler(password) },
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                label = { Text(stringResource(id = R.string.password)) },
                trailingIcon = { PasswordVisibilityButton(passwordVisibleConfirm = passwordVisible) },
                isError = isPasswordWrong.value,
                visualTransformation = if (passwordVisible.value) VisualTransformation.None
                else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = KeyboardDoneAction(focusManager, viewModel, password, openDialogCustom, isPasswordWrong)
                ),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = MaterialTheme.colors.secondary,
                    cursorColor = MaterialTheme.colors.secondaryVariant,
                    focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                    unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                    placeholderColor = MaterialTheme.colors.secondaryVariant,
                )
            )
        }
        // Horizontal and bottom padding are chained, so the button gets 24 dp on the sides and
        // below but none above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // onPasswordSubmit is called during composition to build the click lambda, and it is
            // called again on each recomposition with the current states.
            Button(
                onClick = onPasswordSubmit(focusManager, viewModel, password, openDialogCustom, isPasswordWrong),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {
                // The label uses the secondary colour on top of the primary-coloured button.
                Text(
                    text = stringResource(id = R.string.enter),
                    fontWeight = FontWeight.Bold,
                    fontFamily = futuraFamily,
                    style = TextStyle(fontSize = 16.sp),
                    color = MaterialTheme.colors.secondary
                )
            }
        }
    }
}
