package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Обновляет высоту списка фильтров на каждом кадре анимации сворачивания.
 *
 * Когда высота становится равной 0,
 * инициирует фильтрацию меток.
 *
 * @param value текущее значение анимации
 * @param velocity второе значение кадра анимации (не используется)
 */
internal class CollapseHeightListener(
    private val viewModel: BsBleReaderSettingsViewModel,
    private val dynamicHeight: MutableState<Float>,
) : Lambda<Unit>(2),Function2<Float,Float,Unit> {
    override fun invoke(value: Float, velocity: Float) {
        dynamicHeight.value = value
        // This check is an exact float comparison with the value just written. Filtering runs only
        // on frames that land exactly on 0f, and it runs once for every such frame.
        if (dynamicHeight.value == 0f) {
            viewModel.filteredTagsState()
        }
    }
}
