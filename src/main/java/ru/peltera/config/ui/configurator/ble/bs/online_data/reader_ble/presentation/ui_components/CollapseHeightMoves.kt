/*
 * Starts the collapse of the filter list: dynamicHeight is driven from 1 down to 0 over 2000 ms,
 * and CollapseHeightListener stores each frame value and calls filteredTagsState on the view model
 * once the value equals 0.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import io.github.sagar_viradiya.Move
import kotlin.jvm.internal.Lambda
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Инициирует анимацию сворачивания списка фильтров.
 *
 * @param dynamicHeight высота списка
 * @param viewModel инстанс [BsBleReaderSettingsViewModel]
 */
internal class CollapseHeightMoves(
    private val viewModel: BsBleReaderSettingsViewModel,
    private val dynamicHeight: MutableState<Float>,
) : Lambda<Unit>(1),Function1<Move.ParallelMoves,Unit> {
    override fun invoke(home: Move.ParallelMoves) {
        // Start and end are the reverse of ExpandHeightMoves, so both animations move the same
        // state between 0 and 1.
        home.move(
            initialValue = 1F,
            targetValue = 0F,
            animationSpec = tween(2000),
            block = CollapseHeightListener(viewModel, dynamicHeight)
        )
    }
}
