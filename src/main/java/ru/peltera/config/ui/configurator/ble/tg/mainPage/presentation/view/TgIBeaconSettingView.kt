/*
 * Lays out a screen for editing iBeacon major, minor and UUID values, each in an outlined
 * single-line field with an info button, plus a help line at the bottom. Incoming hex values are
 * converted to decimal text once and kept in remembered state that the fields edit locally. Every
 * info button launches a coroutine that dismisses any visible snackbar and shows that field's help
 * text through one shared scaffold state. The major field uses the separate callback classes,
 * while minor and UUID use inline lambdas with the same behaviour.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import java.math.BigInteger

import kotlinx.coroutines.launch

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * minorIBeacon and majorIBeacon must be hex strings that BigInteger can parse; focusManager is
 * shared by every field's Done action.
 */
@Composable
fun TgIBeaconSettingView(
    minorIBeacon: String?,
    majorIBeacon: String?,
    uidIBeacon: String?,
    viewModel: TgMainPageViewModel,
    focusManager: FocusManager
) {
    // Help texts are read during composition, so they follow the current resource configuration.
    val detailInfoMinor = stringResource(R.string.minor_detail_info)
    val detailInfoMajor = stringResource(R.string.major_detail_info)
    val detailInfoUuid = stringResource(R.string.uuid_detail_info)
    val detailInfoAboutMode = stringResource(R.string.i_beacon_mode_detail_info)
    // Maps each weight to a bundled font resource; the text styles here set no weight, so Normal
    // resolves to the book resource.
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    val isErrorMajor = remember { mutableStateOf(false) }
    val isErrorMinor = remember { mutableStateOf(false) }
    val isErrorUuid = remember { mutableStateOf(false) }
    // Maximum input lengths of the iBeacon fields
    val maxCharMajor = 5
    // The limits count characters only and do not check digits or range: five digits fit the
    // largest 16-bit major or minor, 65535, and 32 characters fit a 128-bit UUID written as hex
    // without dashes.
    val maxCharMinor = 5
    val maxCharUuid = 32
    // Jobs launched from this scope are cancelled when the view leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // One remembered scaffold state holds the snackbar host that all three info buttons share.
    val scaffoldState = rememberScaffoldState()
    // The snackbar host is given the scaffold's own host state, so messages shown through
    // scaffoldState appear here.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        contentColor = MaterialTheme.colors.onBackground
    ) {
        // Minor and major arrive as hex strings and are shown in decimal
        val setMinorIBeacon = remember { mutableStateOf(BigInteger(minorIBeacon, 16).toString()) }
        val setMajorIBeacon = remember { mutableStateOf(BigInteger(majorIBeacon, 16).toString()) }
        // Kotlin's toString on a null value gives the text "null", which would then fill the
        // field.
        val setUidIBeacon = remember { mutableStateOf(uidIBeacon.toString()) }
        // SpaceBetween spreads the items over the full height when they do not fill it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            item {
                Column {
                    // New callback instances are created on each recomposition, each capturing the
                    // current state and scope.
                    OutlinedTextField(
                        value = setMajorIBeacon.value,
                        keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager)),
                        onValueChange = MajorIBeaconInputHandler(maxCharMajor, setMajorIBeacon),
                        trailingIcon = {
                            IconButton(
                                onClick = LaunchShowDetailInfoMajorSnackbar(coroutineScope, scaffoldState, detailInfoMajor)
                            ) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        },
                        isError = isErrorMajor.value,
                        textStyle = TextStyle(fontFamily = futuraSansFamily),
                        singleLine = true
                    )
                }
            }
            item {
                Column {
                    // Same behaviour as the major field, written inline with the minor length
                    // limit.
                    OutlinedTextField(
                        value = setMinorIBeacon.value,
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        onValueChange = {
                            if (it.length <= maxCharMinor) {
                                setMinorIBeacon.value = it
                            }
                        },
                        trailingIcon = {
                            IconButton(onClick = {
                                coroutineScope.launch {
                                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                                    scaffoldState.snackbarHostState.showSnackbar(message = detailInfoMinor)
                                }
                            }) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        },
                        isError = isErrorMinor.value,
                        textStyle = TextStyle(fontFamily = futuraSansFamily),
                        singleLine = true
                    )
                }
            }
            item {
                Column {
                    // The UUID is stored as typed, with no hex conversion, limited to maxCharUuid
                    // characters.
                    OutlinedTextField(
                        value = setUidIBeacon.value,
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        onValueChange = {
                            if (it.length <= maxCharUuid) {
                                setUidIBeacon.value = it
                            }
                        },
                        trailingIcon = {
                            IconButton(onClick = {
                                coroutineScope.launch {
                                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                                    scaffoldState.snackbarHostState.showSnackbar(message = detailInfoUuid)
                                }
                            }) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        },
                        isError = isErrorUuid.value,
                        textStyle = TextStyle(fontFamily = futuraSansFamily),
                        singleLine = true
                    )
                }
            }
            // The mode explanation comes last, after the three editable fields.
            item {
                Text(text = detailInfoAboutMode, fontFamily = futuraSansFamily)
            }
        }
    }
}
