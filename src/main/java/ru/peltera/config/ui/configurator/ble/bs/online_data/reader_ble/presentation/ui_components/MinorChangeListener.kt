package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import kotlin.jvm.internal.Lambda
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Обрабатывает обновление группы фильтра
 * с сохранением текущего minor-значения.
 *
 * @param viewModel инстанс [BsBleReaderSettingsViewModel]
 * @param item редактируемый элемент группы
 * @param index индекс редактируемого элемента
 * @param it новые данные
 */
internal class MinorChangeListener(
    private val viewModel: BsBleReaderSettingsViewModel,
    private val item: FilterGroup,
    private val index: Int,
) : Lambda<Unit>(1),Function1<String,Unit> {
    override fun invoke(it: String) {
        // item.minor is carried over into the first FilterGroup argument, and the new text goes
        // into the second. The item and index are captured when the listener is created.
        viewModel.updateItem(
            FilterGroup(item.minor, it), index
        )
    }
}
