/*
 * Holds the mutable state of the BLE search screen: the search filter text, the last clicked
 * device, flags for searching, connecting, the location snackbar and whether devices were found,
 * plus a lazily built list adapter. The paired methods only flip these flags, and BleSearchView is
 * typed on this class.
 */
package ru.peltera.config.ui.configurator.ble.available_device.screen_content

import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDevice

class BleSearchScreenContent {
    /**
     * Built on first access, then the same adapter is reused.
     */
    val adapter: AvailableDevicesRecyclerWithDividersAdapter by lazy {
        AvailableDevicesRecyclerWithDividersAdapter()
    }

    /**
     * Changed only through showBtnClearInput and hideBtnClearInput.
     */
    var isBtnClearSearchInputEnabled: Boolean = false
        private set

    var scanDeviceShouldContainThis: String = ""
    var lastBleDeviceClicked: BleDevice<*>? = null

    var isSearching: Boolean = false
    var isConnecting: Boolean = false
    var isSnackBarLocationDisabledVisible: Boolean = false
    /**
     * Starts true, so the state reads as found until devicesNotFound is called.
     */
    var isDevicesFound: Boolean = true

    fun showBtnClearInput() {
        isBtnClearSearchInputEnabled = true
    }

    fun hideBtnClearInput() {
        isBtnClearSearchInputEnabled = false
    }

    fun startSearching() {
        isSearching = true
    }

    fun stopSearching() {
        isSearching = false
    }

    fun startConnecting() {
        isConnecting = true
    }

    fun stopConnecting() {
        isConnecting = false
    }

    fun devicesIsFound() {
        isDevicesFound = true
    }

    fun devicesNotFound() {
        isDevicesFound = false
    }

    /**
     * Clears both progress flags at once and leaves the other flags as they are.
     */
    fun stopAllProgress() {
        stopSearching()
        stopConnecting()
    }
}
