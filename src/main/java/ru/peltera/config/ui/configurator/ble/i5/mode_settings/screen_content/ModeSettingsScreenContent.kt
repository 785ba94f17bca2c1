/*
 * Holds whether communication with the sensor is in progress. The flag starts false and can only
 * be changed through setCommunicatingState.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class ModeSettingsScreenContent : BaseMvpScreenContent() {

    var communicationWithSensorState: Boolean = false
        private set


    fun setCommunicatingState(state: Boolean) {
        communicationWithSensorState = state
    }
}
