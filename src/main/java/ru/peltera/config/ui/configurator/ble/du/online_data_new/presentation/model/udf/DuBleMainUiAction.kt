/*
 * Click actions the online-data screen sends for handling; each one is a stateless singleton, so
 * instances compare by identity.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf

sealed interface DuBleMainUiAction {
    object OnSetZeroClick : DuBleMainUiAction

    object OnReferenceClick : DuBleMainUiAction

    object OnSettingsClick : DuBleMainUiAction

    object OnAdditionalFeaturesClick : DuBleMainUiAction

    object OnBackClick : DuBleMainUiAction

    object OnCloseDialogClick : DuBleMainUiAction
}
