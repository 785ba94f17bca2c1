/*
 * Results sent back to the screen: password prompts, errors, success messages and navigation
 * requests.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf

sealed interface DuBleMainUiEvent {

    object PasswordEntered: DuBleMainUiEvent

    object Error : DuBleMainUiEvent
    object PasswordIncorrect : DuBleMainUiEvent
    object SensorIsDisconnected :DuBleMainUiEvent
    /**
     * Here message holds a resource id for the text to show.
     */
    data class Success(val message:Int) : DuBleMainUiEvent
    object NeedEnterPassword : DuBleMainUiEvent

    object NavToAdditionalFeaturesScreen : DuBleMainUiEvent

    /**
     * The firmware version travels with the settings navigation request.
     */
    data class NavToSettingsScreen(val fwVersion: Int) : DuBleMainUiEvent

    object NeedCreatePassword : DuBleMainUiEvent

    object NavToToReferenceScreen :DuBleMainUiEvent
    object NavBack :DuBleMainUiEvent
}
