/*
 * Wraps the top bar in a material Surface whose content colour comes from the snackbar background
 * colour, so elements inside get the matching contrast colour. The view model is only passed
 * through to the top bar.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.material.Surface
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/** Поверхность с верхним баром. */
internal class MainStateSurfaceContent(
    private val viewModel: TdQBleSensorViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            contentColor = contentColorFor(SnackbarDefaults.backgroundColor),
            content = { MainStateTopBarContent(viewModel)() }
        )
    }
}
