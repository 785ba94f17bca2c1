package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state

import ru.peltera.config.ui.configurator.ble.du.online_data_new.data.screen_content.DuBleNewDeviceDataScreenContent

/**
 * Screen states of the DU BLE data screen. Only Connected carries device data.
 */
sealed class UiState {

    /**
     * Screen content the last full data read was applied to.
     */
    var screenContent: DuBleNewDeviceDataScreenContent? = null
        private set

    fun setScreenContent(screenContent: DuBleNewDeviceDataScreenContent) {
        this.screenContent = screenContent
    }

    object Loading : UiState()
    data class Connected(val commonData: DuBleCommonData, val duBleSpecificData: DuBleSpecificData) : UiState()
}
