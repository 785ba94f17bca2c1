/*
 * Shows the reclamation screen inside the app theme. It collects the view model's screen state and
 * lays out a full-size scaffold with a top bar and a body. The body picks between a screen without
 * requests and one with requests, based on that state and on whether the request list holds a
 * value.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.our_theme.OurAppTheme
import ru.peltera.config.ui.menu.technical_support.UiStateTechnicalScreen
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.TopBar
import ru.peltera.config.ui.menu.technical_support.presentation.ui.reclamation.ReclamationScreenWithOutRequest
import ru.peltera.config.ui.menu.technical_support.presentation.ui.reclamation.ReclamationSupportWithRequest
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * Takes the navigation controller and the shared view model and passes both down to every child
 * screen.
 */
@Composable
fun ReclamationScreen(
    navController: NavHostController,
    viewModel: TechnicalSupportViewModel,
){

    // Collecting the flow as state recomposes the screen whenever screenUiState emits, so the
    // branch below is re-evaluated.
    val uiState by viewModel.screenUiState.collectAsState()

    OurAppTheme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            topBar = {
                Surface(
                    contentColor = contentColorFor(SnackbarDefaults.backgroundColor)
                ) {
                    // The back action hands the controller and the "profile" route to
                    // topBarBackBtn, which decides where navigation goes.
                    TopBar(R.string.reclamation, navController, viewModel, { viewModel.topBarBackBtn(navController, "profile") })
                }
            },
            content = {
                // No list loaded yet (e.g. back from a reclamation that failed to send) shows the
                // empty state too: the list below needs one.
                if(uiState is UiStateTechnicalScreen.ReclamationStateWithOutRequest || viewModel.liveDataRequestList.value == null) {
                    // Shown for the explicit no-request state and also whenever the request list
                    // value is null.
                    ReclamationScreenWithOutRequest(navController, viewModel)
                }
                else {
                    // Any other state, with a list loaded, shows the with-request screen.
                    ReclamationSupportWithRequest(navController, viewModel)
                }

            }
        )
    }
}
