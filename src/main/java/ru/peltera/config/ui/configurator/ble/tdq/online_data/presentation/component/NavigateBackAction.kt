/*
 * A function object that asks the view model to go to the previous screen when invoked, and holds
 * no other state.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/** Действие «Назад» из TopBar. */
internal class NavigateBackAction(
    private val viewModel: TdQBleSensorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPreviousScreen()
    }
}
