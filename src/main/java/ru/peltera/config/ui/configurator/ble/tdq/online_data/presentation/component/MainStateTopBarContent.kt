/*
 * Renders the top bar by giving TdQTopBar a NavigateBackAction for the view model and the title
 * resolved from string resources.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.TdQTopBar
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/** Панель верхнего бара (заголовок + кнопка «Назад»). */
internal class MainStateTopBarContent(
    private val viewModel: TdQBleSensorViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The action object is recreated on every recomposition.
        TdQTopBar(NavigateBackAction(viewModel), stringResource(R.string.tdq_ble))
    }
}
