/*
 * Animates a height fraction from 1 down to 0 over two seconds and writes every frame into a
 * Compose state. Once the value reaches zero, it asks the view model to refresh the filtered tags.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import io.github.sagar_viradiya.Move
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

class DynamicHeightFallMove(private val viewModel: BsBleReaderSettingsViewModel,
                            private val dynamicHeightState: MutableState<Float>) : (Move.ParallelMoves) -> Unit {
    override fun invoke(parallelMoves: Move.ParallelMoves) {
        // tween(2_000) runs for 2000 ms with the default easing. The callback's second argument is
        // ignored.
        parallelMoves.move(1f, 0f, animationSpec = tween(2_000)) { value, _ ->
            dynamicHeightState.value = value
            // Refresh the tags once the height has fully collapsed
            if (dynamicHeightState.value == 0.00f) {
                viewModel.filteredTagsState()
            }
        }
    }
}
