/*
 * Actions from the change-mode screen; SetMode carries the chosen data mode.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model

sealed interface DuBleChangeModeUiAction {

    data class SetMode(val dataMode: DuBleDataMode): DuBleChangeModeUiAction
}
