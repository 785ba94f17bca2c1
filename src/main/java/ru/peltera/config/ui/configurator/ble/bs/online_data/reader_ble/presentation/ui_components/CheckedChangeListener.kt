package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Обрабатывает изменение состояния фильтра меток (включен/выключен).
 *
 * @param checked новое состояние
 */
internal class CheckedChangeListener(
    private val isChecked: MutableState<Boolean>,
) : Lambda<Unit>(1),Function1<Boolean,Unit> {
    override fun invoke(checked: Boolean) {
        // Stores the switch's new state as given. Nothing else reacts here; readers of isChecked
        // pick up the change on recomposition.
        isChecked.value = checked
    }
}
