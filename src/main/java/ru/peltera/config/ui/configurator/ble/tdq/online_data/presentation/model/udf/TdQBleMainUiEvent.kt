/*
 * One-off events sent to the main TdQ BLE screen. They cover navigation targets, a sensor
 * disconnect, the password steps (create, enter, incorrect, entered), and error or success
 * results.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf

import androidx.annotation.StringRes

sealed interface TdQBleMainUiEvent {
    object NavToAdditionalFeaturesScreen : TdQBleMainUiEvent
    object NavToSettingsScreen : TdQBleMainUiEvent
    object NavToToReferenceScreen : TdQBleMainUiEvent
    object NavBack : TdQBleMainUiEvent
    object SensorIsDisconnected : TdQBleMainUiEvent
    object NeedCreatePassword : TdQBleMainUiEvent
    object NeedEnterPassword : TdQBleMainUiEvent
    object PasswordIncorrect : TdQBleMainUiEvent
    object PasswordEntered : TdQBleMainUiEvent
    object Error : TdQBleMainUiEvent
    /**
     * Holds a string resource id rather than text, so the receiver must look up the message
     * through Android resources.
     */
    data class Success(@StringRes val message: Int) : TdQBleMainUiEvent
}
