/*
 * One-time screen events; the only one here reports a disconnected sensor.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model

sealed interface DuBleChangeModeUiEvent {

    object SensorIsDisconnected: DuBleChangeModeUiEvent
}
