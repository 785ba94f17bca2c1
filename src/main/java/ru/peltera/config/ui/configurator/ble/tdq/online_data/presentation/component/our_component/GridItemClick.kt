/*
 * Turns a grid tile's click into a no-argument function that passes its fixed index and nav
 * controller to the view model's mainMenuGridItemsOnClick.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.navigation.NavHostController

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

internal class GridItemClick(
    private val viewModel: TdQBleSensorViewModel,
    private val index: Int,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.mainMenuGridItemsOnClick(index, navController)
    }
}
