/*
 * Holds the cell-settings screen state: a flag for a running sensor exchange and the virtual
 * device's configuration with the master device's network address, binary mask and occupied
 * addresses. Private setters leave the two methods as the only way to change it.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.screen_content

import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class BsUsbCellSettingsScreenContent : BaseMvpScreenContent() {

    var communicationWithSensorState = false
        private set

    /**
     * Null until updateCellConfiguration first runs.
     */
    var virtualDevice: BsUsbCell? = null
        private set

    var masterDeviceNetworkAddress: Int = 0
        private set

    var masterDeviceNetworkMaskBinary: String = ""
        private set

    // Список занятых сетевых адресов
    var unavailableNetworkAddresses: Array<Int> = arrayOf(0)
        private set


    fun setCommunicatingState(state: Boolean) {
        communicationWithSensorState = state
    }

    fun updateCellConfiguration(
        virtualDevice: BsUsbCell,
        masterNetworkAddress: Int,
        masterNetworkMaskBinary: String,
        usedNetworkAddresses: Array<Int>
    ) {
        this.virtualDevice = virtualDevice
        masterDeviceNetworkAddress = masterNetworkAddress
        masterDeviceNetworkMaskBinary = masterNetworkMaskBinary
        // The caller's array is kept by reference, not copied.
        unavailableNetworkAddresses = usedNetworkAddresses
    }
}
