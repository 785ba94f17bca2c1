/*
 * Builds the Compose dialogs for the reader settings screen: one shown after a response, one for
 * creating a password and one for entering it. Each upper-case function wraps its content in the
 * app theme and a Dialog whose back-press and outside-tap dismissal are both turned off. On a
 * dismiss request, it sets the caller's Boolean state to false. The lower-case functions build
 * card bodies: they set up fonts and per-dialog input state, then pass that state and the view
 * model to card-content helpers.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme

/**
 * Shows the after-response dialog with the given title value. The dismiss lambda is remembered per
 * state object, so recompositions reuse one lambda until a different MutableState is passed. The
 * dialog content receives only the title and view model, not the visibility flag.
 */
@Composable
fun DialogAfterResponse(
    viewModel: BsBleReaderSettingsViewModel,
    isOpenDialogCustom: MutableState<Boolean>,
    title: Int
) { OurAppTheme { Dialog(onDismissRequest = remember(isOpenDialogCustom) { { isOpenDialogCustom.value = false } }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) { DialogAfterResponseContent(title, viewModel)() } } }

/**
 * Same frame as the after-response dialog, but the flag is also handed to the create-password
 * content, which gets a way to change visibility itself.
 */
@Composable
fun DialogNeededCreatePassword(
    viewModel: BsBleReaderSettingsViewModel,
    openDialogCustom: MutableState<Boolean>
) { OurAppTheme { Dialog(onDismissRequest = remember(openDialogCustom) { { openDialogCustom.value = false } }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) { DialogNeededCreatePasswordContent(openDialogCustom, viewModel)() } } }

/**
 * Same frame again, with the flag forwarded to the enter-password content.
 */
@Composable
fun DialogNeededEnterPassword(
    viewModel: BsBleReaderSettingsViewModel,
    openDialogCustom: MutableState<Boolean>
) { OurAppTheme { Dialog(onDismissRequest = remember(openDialogCustom) { { openDialogCustom.value = false } }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) { DialogNeededEnterPasswordContent(openDialogCustom, viewModel)() } } }

/**
 * LaunchedEffect keyed on the view model runs dialogAfterResponseEffect once on entering
 * composition. If a different view model is passed, the running effect is cancelled and a new one
 * started. The font family maps Light, Medium and Normal weights to three font files, so text
 * styled with one of those weights uses the matching file.
 */
@Composable
fun dialogAfterResponse(tittle: Int, viewModel: BsBleReaderSettingsViewModel) { OurAppTheme { val futuraFamily = FontFamily(Font(R.font.futura_pt_light, FontWeight.Light), Font(R.font.futura_pt_medium, FontWeight.Medium), Font(R.font.futura_pt_book, FontWeight.Normal)); val scope = rememberCoroutineScope(); LaunchedEffect(viewModel) { dialogAfterResponseEffect(viewModel) }; Card(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp), shape = RoundedCornerShape(size = 10.dp), backgroundColor = MaterialTheme.colors.background, elevation = 8.dp) { dialogAfterResponseCardContent(tittle, futuraFamily) } } }

/**
 * Both text fields start empty. The two empty flags use rememberSaveable, so they survive
 * recreation such as rotation. The texts and wrong flags use remember and reset on recreation.
 * Every piece is passed as MutableState so the card content can both read and update it.
 */
@Composable
fun dialogNeededCreatePassword(openDialogCustom: MutableState<Boolean>, viewModel: BsBleReaderSettingsViewModel) { OurAppTheme { val futuraFamily = FontFamily(Font(R.font.futura_pt_light, FontWeight.Light), Font(R.font.futura_pt_medium, FontWeight.Medium), Font(R.font.futura_pt_book, FontWeight.Normal)); val focusManager = LocalFocusManager.current; val password = remember { mutableStateOf("") }; val repeatPassword = remember { mutableStateOf("") }; val isPasswordEmpty = rememberSaveable { mutableStateOf(value = false) }; val isPasswordWrong = remember { mutableStateOf(value = false) }; val isRepeatPasswordEmpty = rememberSaveable { mutableStateOf(value = false) }; val isRepeatPasswordWrong = remember { mutableStateOf(value = false) }; Card(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp), shape = RoundedCornerShape(size = 10.dp), backgroundColor = MaterialTheme.colors.background, elevation = 8.dp) { dialogNeededCreatePasswordCardContent(focusManager, viewModel, futuraFamily, password, isPasswordWrong, isPasswordEmpty, repeatPassword, isRepeatPasswordWrong, isRepeatPasswordEmpty, openDialogCustom) } } }

/**
 * Single-field variant of the create-password body: one password text, one empty flag kept across
 * recreation and one wrong flag that resets. The open flag is forwarded too.
 */
@Composable
fun dialogNeededEnterPassword(openDialogCustom: MutableState<Boolean>, viewModel: BsBleReaderSettingsViewModel) { OurAppTheme { val futuraFamily = FontFamily(Font(R.font.futura_pt_light, FontWeight.Light), Font(R.font.futura_pt_medium, FontWeight.Medium), Font(R.font.futura_pt_book, FontWeight.Normal)); val focusManager = LocalFocusManager.current; val password = remember { mutableStateOf("") }; val isPasswordEmpty = rememberSaveable { mutableStateOf(value = false) }; val isPasswordWrong = remember { mutableStateOf(value = false) }; Card(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp), shape = RoundedCornerShape(size = 10.dp), backgroundColor = MaterialTheme.colors.background, elevation = 8.dp) { dialogNeededEnterPasswordCardContent(focusManager, viewModel, futuraFamily, password, isPasswordWrong, openDialogCustom, isPasswordEmpty) } } }
