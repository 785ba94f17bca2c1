/*
 * Wraps a ConnectToBleManager, and getAvailableDevices returns the result of its startScan.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.domain.ConnectToBleManager

internal class I5SensorsViewModel(
    private val connectionToBleManager: ConnectToBleManager,
) : ViewModel() {


    fun getAvailableDevices() = connectionToBleManager.startScan()

    fun connectToDevice(data: String) {
        // Work launched here runs in viewModelScope, so it is cancelled when this ViewModel is
        // cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
            }
        }
    }

}
