/*
 * Starts the expand animation of the filter list, driving dynamicHeight from 0 up to 1 over 2000
 * ms through DynamicHeightListener, which only stores each frame value.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import io.github.sagar_viradiya.Move
import kotlin.jvm.internal.Lambda

/**
 * Инициирует анимацию раскрытия списка фильтров.
 *
 * @param dynamicHeight высота списка
 */
internal class ExpandHeightMoves(
    private val dynamicHeight: MutableState<Float>,
) : Lambda<Unit>(1),Function1<Move.ParallelMoves,Unit> {
    override fun invoke(home: Move.ParallelMoves) {
        // Unlike the collapse, reaching the end value here triggers no filtering.
        home.move(
            initialValue = 0F,
            targetValue = 1F,
            animationSpec = tween(2000),
            block = DynamicHeightListener(dynamicHeight)
        )
    }
}
