/*
 * User actions the main TdQ BLE screen can emit; each is a singleton object with no payload.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf

sealed interface TdQBleMainUiAction {
    object OnAdditionalFeaturesClick : TdQBleMainUiAction
    object OnSettingsClick : TdQBleMainUiAction
    object OnReferenceClick : TdQBleMainUiAction
    object OnBackClick : TdQBleMainUiAction
    object OnCloseDialogClick : TdQBleMainUiAction
}
