/*
 * Builds the technical support screen from the view model's state. The screen state is collected
 * as Compose state, so each new emission recomposes the screen. Inside the app theme, a scaffold
 * holds a top bar and a body. The body shows the no-request view or the request view, depending on
 * that state and on whether a request list has been loaded.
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
import ru.peltera.config.ui.menu.technical_support.presentation.ui.technical_support_ui_components.TechnicalSupportScreenWithOutRequest
import ru.peltera.config.ui.menu.technical_support.presentation.ui.technical_support_ui_components.TechnicalSupportWithRequest
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

@Composable
fun TechnicalSupportScreen(navController: NavHostController, viewModel: TechnicalSupportViewModel) {

    // The by delegate reads the latest collected value on each recomposition, so changes in
    // screenUiState redraw the body below.
    val uiState by viewModel.screenUiState.collectAsState()

    OurAppTheme() {
        Scaffold(modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.surface),
            topBar = {
                Surface(contentColor = contentColorFor(SnackbarDefaults.backgroundColor)) {
                    // The title comes from a string resource, and the trailing lambda is the back
                    // action TopBar receives.
                    TopBar(
                        R.string.tech_support, navController,viewModel
                    ) {
                        // Back navigation is left to the view model, which gets the controller and
                        // the "profile" route string.
                        viewModel.topBarBackBtn(navController,"profile")
                    }
                }
            },
            content = {
                // No list loaded yet (e.g. back from a request that failed to send) shows the empty
                // state too: the list below needs one.
                if(uiState is UiStateTechnicalScreen.StateWithOutRequest || viewModel.liveDataRequestList.value == null) {
                    // Both branches get the same controller and view model, so each view reads its
                    // own data from the view model.
                    TechnicalSupportScreenWithOutRequest(
                        navController= navController,
                        viewModel = viewModel
                    )
                } else {
                    // Every other state, with a list loaded, ends up here.
                    TechnicalSupportWithRequest(
                        navController= navController,
                        viewModel = viewModel
                    )
                }
            })
    }
}
