/*
 * Builds the Compose navigation graph for the TdQ BLE sensor screens. One NavHost registers a
 * destination for each TdQScreen route, and each destination renders its state composable. All
 * destinations get the same navController and viewModel, so they share one back stack and one view
 * model's state.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.MainState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.OnlineDataState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.SettingsState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.menu.technical_support.navigation.Screen

@Composable
fun TdQNavigation(
    navController: NavHostController,
    viewModel: TdQBleSensorViewModel
) {
    NavHost(
        navController = navController,
        startDestination = Screen.Menu.screenName
    ) {
        // Navigating to a route that is not registered in this NavHost throws
        // IllegalArgumentException.
        composable(TdQScreen.Menu.screenName) {
            MainState(viewModel = viewModel, navController = navController)
        }
        composable(TdQScreen.Settings.screenName) {
            SettingsState(navController, viewModel)
        }
        composable(TdQScreen.OnlineData.screenName) {
            OnlineDataState(navController, viewModel)
        }
    }
}
