/*
 * Turns a main-menu grid tile index into an action. Tiles 0 and 1 navigate straight to the
 * online-data and settings screens through the NavHostController. Tile 2 posts a
 * NavToSettingsScreen event to the view model for the UI to handle.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import androidx.navigation.NavHostController

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.navigation.TdQScreen

class MainMenuGridNavigation(
    private val index: Int,
    private val navController: NavHostController,
    private val model: TdQBleSensorViewModel,
) {
    suspend operator fun invoke() {
        // Any other index matches no branch and does nothing.
        when (index) {
            0 -> navController.navigate(TdQScreen.OnlineData.screenName)
            1 -> {
                navController.navigate(TdQScreen.Settings.screenName)
            }
            2 -> {
                model._uiEvents.send(TdQBleMainUiEvent.NavToSettingsScreen)
                model._uiEvents.send(TdQBleMainUiEvent.NavToSettingsScreen)
            }
        }
    }
}
