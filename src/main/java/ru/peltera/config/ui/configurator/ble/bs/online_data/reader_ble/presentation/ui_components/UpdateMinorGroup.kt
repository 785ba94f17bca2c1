/*
 * Text-change callback that stores a new minor value for the filter group at a fixed index. It
 * builds a new group that keeps the major of the item captured at construction.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

class UpdateMinorGroup(
        private val viewModel: BsBleReaderSettingsViewModel, private val item: FilterGroup, private val index: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateItem(FilterGroup(it, item.major), index)
    }
}
