/*
 * Builds the helpdesk account screen. It collects the view model's screen state, keeps every text
 * field and the selected segment in remembered Compose state, and hands all of it to
 * HelpdeskAccountContent inside a themed Scaffold. The field values live here, above the content,
 * so the change handlers in this package can write into them while the content only reads them.
 * The top bar's back action goes through the view model.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.rememberDialogState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun HelpdeskAccountView(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel
){
    // collectAsState recomposes the screen on each new screenUiState value. The State object
    // itself, not its current value, is passed down, so the content does the reading.
    val uiState = viewModel.screenUiState.collectAsState()

    val dialogState = rememberDialogState(false)

    // These two labels also act as identifiers: TwoSegmentSelected compares against these exact
    // strings, so renaming one here without changing it there stops navigation for that segment.
    // Selection starts on the first label.
    val twoSegments = remember{ listOf("Вход", "Регистрация") }
    val selectedTwoSegment = remember{ mutableStateOf(twoSegments.first()) }

    val focusManager = LocalFocusManager.current

    // Each field starts empty. Plain remember keeps it across recompositions but not across
    // configuration changes.
    val loginInputValue = remember { mutableStateOf("") }
    val passwordInputValue = remember { mutableStateOf("") }
    val nameInputValue= remember { mutableStateOf("") }
    val surnameInputValue = remember { mutableStateOf("") }

    val phoneNumberInputValue = remember { mutableStateOf("") }
    val passwordConfirmInputValue = remember { mutableStateOf("") }

    OurAppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            topBar = {
                Surface(contentColor = contentColorFor(SnackbarDefaults.backgroundColor)) {
                    TopBar(titleId = R.string.helpdesk, navController, viewModel) {
                        // The back button hands the "menu" route to the view model rather than
                        // popping the back stack here.
                        viewModel.topBarBackBtn(
                            navController,
                            "menu"
                        )
                    }
                }
            },
            content = {
                HelpdeskAccountContent(
                    viewModel = viewModel,
                    dialogState = dialogState,
                    uiState = uiState,
                    focusManager = focusManager,
                    twoSegments = twoSegments,
                    selectedTwoSegment = selectedTwoSegment,
                    passwordInputValue = passwordInputValue,
                    loginInputValue = loginInputValue,
                    navController = navController,
                    passwordConfirmInputValue = passwordConfirmInputValue,
                    nameInputValue = nameInputValue,
                    surnameInputValue = surnameInputValue,
                    phoneNumberInputValue = phoneNumberInputValue
                )
            }
        )
    }
}
