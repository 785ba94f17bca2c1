/*
 * Sealed screen states, so a when over UiState can be exhaustive; only Loading and Connected carry
 * data, the rest are singleton objects.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state

sealed class UiState {
    data class Loading(val tittle: Int, val isLoading: Boolean) : UiState()
    data class Connected(val commonData: TdQBleCommonData, val tdQBleSpecificData: TdQBleSpecificData) : UiState()
    object NeedEnterPassword : UiState()
    object NeedCreatePassword : UiState()
    object Error : UiState()
}
