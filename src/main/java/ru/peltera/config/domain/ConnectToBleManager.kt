/*
 * Scans for Bluetooth LE devices in low-latency mode and collects them by hardware address.
 * Results arrive through one of two inner callbacks. One records every device it sees into a
 * shared map. The other hands each device whose name or address equals a given string to a success
 * handler. The scanner and callback fields are kept as a pair, so stopScan can stop the scan that
 * was started with that callback and then drop both.
 */
package ru.peltera.config.domain

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log

class ConnectToBleManager(
    private val context: Context,
    private val btManager: BluetoothManager
) {
    /**
     * Keyed by device address, so a device reported again replaces its earlier entry instead of
     * being stored twice.
     */
    private val foundDevices = HashMap<String, BluetoothDevice>()
    private var device: BluetoothDevice? = null

    private var scanner: BluetoothLeScanner? = null
    private var callback: ScanCallback? = null

    private val settings = buildSettings()
    private val filters = buildFilters()

    private fun buildSettings(): ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    /**
     * A single filter with no criteria set, so results are not narrowed by name, address or
     * service.
     */
    private fun buildFilters(): List<ScanFilter> =
        listOf(ScanFilter.Builder().build())


    fun startScan() {

    }


     /**
      * Does nothing unless a callback is set; after stopping, both scanner and callback are
      * cleared, so a second call is a no-op.
      */
     fun stopScan() {
        callback?.let {
            scanner?.stopScan(it)
            scanner = null
            callback = null
        }
    }

    inner class BleScanCallback : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
        foundDevices[result.device.address] = result.device
            Log.i("asdfasdf",result.device.name.toString())
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            results.forEach { foundDevices[it.device.address] = it.device }
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e("BluetoothScanner", "onScanFailed:  scan error " + errorCode)
        }
    }


    inner class BleScanCallbackForConnect(
        private val data:String,
        private val success: (BluetoothDevice) -> Unit
    ):ScanCallback(){
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // Matches a device by either its name or its address
            if (result?.device?.name != data && result?.device?.address != data){
                return
            }
            // Runs for every matching result, so success may be invoked more than once while the
            // scan keeps running.
            success.invoke(result!!.device)
        }
    }

}
