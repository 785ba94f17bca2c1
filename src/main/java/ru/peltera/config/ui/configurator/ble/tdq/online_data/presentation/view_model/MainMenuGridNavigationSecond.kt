/*
 * Runs an action for the second main-menu grid's tile index. Indexes 0 and 1 call the
 * NavHostController directly for the online-data and settings routes. Index 2 sends a
 * NavToSettingsScreen event through the view model's UI events.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import androidx.navigation.NavHostController

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.navigation.TdQScreen

class MainMenuGridNavigationSecond(
    private val index: Int,
    private val navController: NavHostController,
    private val model: TdQBleSensorViewModel,
) {
    suspend operator fun invoke() {
        // Any index outside 0–2 leaves the screen unchanged.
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
