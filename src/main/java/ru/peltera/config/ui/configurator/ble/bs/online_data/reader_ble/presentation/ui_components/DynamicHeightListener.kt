package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Обновляет высоту списка фильтров на каждом кадре анимации раскрытия.
 *
 * @param value текущее значение анимации
 * @param velocity второе значение кадра анимации (не используется)
 */
internal class DynamicHeightListener(
    private val dynamicHeight: MutableState<Float>,
) : Lambda<Unit>(2),Function2<Float,Float,Unit> {
    override fun invoke(value: Float, velocity: Float) {
        // Writes every frame value straight into the state, so the height fraction follows the
        // animation within 0..1. The second argument is ignored.
        dynamicHeight.value = value
    }
}
