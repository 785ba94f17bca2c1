/*
 * Describes the mode-change screen's states: initial, loading, and a state carrying the selectable
 * data modes as a list.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.state

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.SelectItem

interface DuBleChangeModeUiState {
    object Init: DuBleChangeModeUiState
    object Loading: DuBleChangeModeUiState
    data class DuBleModesData(val list: List<SelectItem<DuBleDataMode>>): DuBleChangeModeUiState
}
