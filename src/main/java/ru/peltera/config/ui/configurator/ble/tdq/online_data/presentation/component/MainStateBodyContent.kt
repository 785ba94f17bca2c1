/*
 * Draws the screen body from the current UiState: a connected-state surface when connected, a
 * loader while loading, and nothing otherwise. The class is itself the composable lambda that
 * takes the scaffold padding. It is built with the state holder, font, view model and nav
 * controller, then invoked during composition. Because uiState.value is read inside invoke,
 * recomposition follows state changes.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.LoaderView

/** Тело UI: состояние подключения или загрузчик. */
internal class MainStateBodyContent(
    private val uiState: State<UiState>,
    private val futuraSansFamily: FontFamily,
    private val viewModel: TdQBleSensorViewModel,
    private val navController: NavHostController,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Other UiState subtypes draw nothing, and innerPadding is not applied in any branch.
        when (val state = uiState.value) {
            is UiState.Connected -> {
                // The connected content object is rebuilt with the smart-cast Connected state and
                // invoked on each recomposition.
                Surface(content = { MainStateConnectedContent(state, futuraSansFamily, viewModel, navController)() })
            }

            is UiState.Loading -> {
                // Passes the state's loading flag and title, with an empty trailing lambda.
                LoaderView(state.isLoading, state.tittle) { }
            }

            else -> Unit
        }
    }
}
