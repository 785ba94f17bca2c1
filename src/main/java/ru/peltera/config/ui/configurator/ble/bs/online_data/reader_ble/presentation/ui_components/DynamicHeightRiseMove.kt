/*
 * Mirrors the fall move: it animates the height fraction from 0 up to 1 over 2000 ms and copies
 * each frame into a Compose state, with no view model call.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import io.github.sagar_viradiya.Move

class DynamicHeightRiseMove(private val dynamicHeightState: MutableState<Float>) : (Move.ParallelMoves) -> Unit {
    override fun invoke(parallelMoves: Move.ParallelMoves) {
        parallelMoves.move(0f, 1f, animationSpec = tween(2_000)) { value, _ ->
            dynamicHeightState.value = value }
    }
}
