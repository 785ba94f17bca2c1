package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import kotlin.jvm.internal.Lambda
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Обрабатывает обновление группы фильтра
 * с сохранением текущего major-значения.
 *
 * @param viewModel инстанс [BsBleReaderSettingsViewModel]
 * @param item редактируемый элемент группы
 * @param index индекс редактируемого элемента
 * @param it новые данные
 */
internal class MajorChangeListener(
    private val viewModel: BsBleReaderSettingsViewModel,
    private val item: FilterGroup,
    private val index: Int,
) : Lambda<Unit>(1),Function1<String,Unit> {
    override fun invoke(it: String) {
        // The new text goes into the first FilterGroup argument, and item.major is carried over
        // unchanged into the second. The item and index are captured when the listener is created.
        viewModel.updateItem(
            FilterGroup(it, item.major), index
        )
    }
}
