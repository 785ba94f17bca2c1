/*
 * Clears the progress state, then the sensor-communication state.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

internal fun I5BleCellSettingsPresenterImpl.resetSensorStates(){
    setProgressState(false)
    setCommunicatedWithSensorState(false)
}
