/*
 * Turns Bluetooth LE scan callbacks into calls to one handler that takes the device, RSSI and
 * manufacturer data. It offers two lazily created callbacks: a ScanCallback for the newer scanner
 * API and a BluetoothAdapter.LeScanCallback for the older adapter scan. The caller registers
 * whichever one its scan path uses. Scan failures are only logged, except an application
 * registration failure, which also calls the optional restart callback.
 */
package ru.peltera.config.internal.service.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import timber.log.Timber

import ru.peltera.config.internal.util.getManufacturerData
import ru.peltera.config.internal.util.getManufacturerDataForKitKat

/**
 * Класс для обработки результатов Bluetooth сканирования
 */
internal class BleScanHandler(
    handleScanningDevice: (BluetoothDevice, Int, ByteArray?) -> Unit,
    onNeededRestartBluetooth: (() -> Unit)? = null,
) {

    val leScanCallback: ScanCallback by lazy {
        object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                // A null result is dropped without calling the handler.
                if (result != null) {
                    val device = result.device
                    handleScanningDevice.invoke(device, result.rssi, result.getManufacturerData())
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                val message = when (errorCode) {
                    ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "SCAN_FAILED_ALREADY_STARTED"
                    ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> {
                        // Only this error code triggers the restart callback, and its label is
                        // still logged afterward.
                        onNeededRestartBluetooth?.invoke()
                        "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"
                    }
                    ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "SCAN_FAILED_INTERNAL_ERROR"
                    ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "SCAN_FAILED_FEATURE_UNSUPPORTED"
                    else -> "UNKNOWN_ERROR"
                }
                Timber.d("onScanFailed | message=$message")
            }

            /**
             * Batched results are logged but not forwarded, so only single results reach the
             * handler.
             */
            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                Timber.d("onBatchScanResults")
            }
        }
    }

    val oldLeScanCallBack: BluetoothAdapter.LeScanCallback by lazy {
        BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
            if (device != null) {
                // Manufacturer data here is parsed from the raw scan record, and a null device is
                // skipped.
                handleScanningDevice.invoke(device, rssi, scanRecord!!.getManufacturerDataForKitKat())
            }
        }
    }
}
