/*
 * Composes the three iBeacon inputs in one column, with a character counter for the UUID. Every
 * field is controlled by a MutableState from the caller. Edits go through MajorIBeaconInputHandler
 * with that field's limit. Each error flag only colours its field and is never changed here. Done
 * on any field clears focus through ClearFocusAction, and the info buttons launch snackbars in the
 * caller's Scaffold using the passed scope and scaffold state.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * The three iBeacon inputs: major and minor (decimal, up to maxCharMajor/maxCharMinor digits) and
 * the UUID (up to maxCharUuid characters). Each has an info button that shows its help in the
 * snackbar; the error flags are set by the apply button of TgIBeaconSettingLazyContent.
 */
@Composable
internal fun TgIBeaconSettingHeaderItem(
    futuraSansFamily: FontFamily,
    setMajorIBeacon: MutableState<String>,
    isErrorMajor: MutableState<Boolean>,
    focusManager: FocusManager,
    maxCharMajor: Int,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoMajor: String,
    setMinorIBeacon: MutableState<String>,
    isErrorMinor: MutableState<Boolean>,
    maxCharMinor: Int,
    detailInfoMinor: String,
    maxCharUuid: Int,
    setUuidIBeacon: MutableState<String>,
    isErrorUuid: MutableState<Boolean>,
    detailInfoUuid: String,
) {
    // One text style is shared by the three inputs, and a smaller copy of it is used for the
    // counter.
    val textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily)
    // The 8dp spacing separates the fields. The 24dp side padding matches the description and
    // buttons elsewhere on the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The major field shows the state's value. Edits go through MajorIBeaconInputHandler with
        // maxCharMajor, so what is kept depends on that handler. The Number keyboard is only a
        // hint and does not block other characters.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = setMajorIBeacon.value,
            onValueChange = MajorIBeaconInputHandler(maxCharMajor, setMajorIBeacon),
            label = { Text(text = "Major", fontFamily = futuraSansFamily) },
            trailingIcon = {
                IconButton(onClick = LaunchShowDetailInfoMajorSnackbar(scope, scaffoldState, detailInfoMajor)) {
                    // The info button for major uses LaunchShowDetailInfoMajorSnackbar with the
                    // scope, scaffold state and major help text. The other two fields use
                    // DetailInfoClickAction.
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            },
            isError = isErrorMajor.value,
            textStyle = textStyle,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager)),
            colors = fieldColors()
        )
        // The minor field uses the same handler type as major, with maxCharMinor and the minor
        // state.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = setMinorIBeacon.value,
            onValueChange = MajorIBeaconInputHandler(maxCharMinor, setMinorIBeacon),
            label = { Text(text = "Minor", fontFamily = futuraSansFamily) },
            trailingIcon = {
                IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, detailInfoMinor)) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            },
            isError = isErrorMinor.value,
            textStyle = textStyle,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager)),
            colors = fieldColors()
        )
        // The UUID field uses the same handler type, with maxCharUuid. The Ascii keyboard allows
        // letters as well as digits.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = setUuidIBeacon.value,
            onValueChange = MajorIBeaconInputHandler(maxCharUuid, setUuidIBeacon),
            label = { Text(text = "UUID", fontFamily = futuraSansFamily) },
            trailingIcon = {
                IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, detailInfoUuid)) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            },
            isError = isErrorUuid.value,
            textStyle = textStyle,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager)),
            colors = fieldColors()
        )
        // The counter reads the UUID state's length on each recomposition, so it follows every
        // accepted edit. For example, a 12-character UUID with a limit of 32 shows "12 / 32".
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "${setUuidIBeacon.value.length} / $maxCharUuid",
            style = textStyle.copy(fontSize = 14.sp),
            color = MaterialTheme.colors.secondary
        )
    }
}

@Composable
private fun fieldColors() = TextFieldDefaults.outlinedTextFieldColors(
    textColor = MaterialTheme.colors.secondary,
    cursorColor = MaterialTheme.colors.secondaryVariant,
    focusedBorderColor = MaterialTheme.colors.secondaryVariant,
    unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
    errorLabelColor = MaterialTheme.colors.primary,
    placeholderColor = MaterialTheme.colors.secondaryVariant
)
