/*
 * Scans for BLE devices in DFU mode and passes the name and address of each match to the callback
 * given in the constructor. setBleBleDeviceData must run before a scan, because it picks the
 * validator and the address prefix; until then the default validator rejects every device.
 * startBleDeviceScan runs a low-latency scan with an empty filter, so every device found reaches
 * handleScanningDevice. That handler skips unnamed devices and asks the chosen validator.
 * stopBleDeviceScan passes the same lazily created callback instance, so it stops the scan that
 * was started.
 */
package ru.peltera.config.internal.service.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings

import ru.peltera.config.internal.util.seconds

import timber.log.Timber

class BleDfuScanHandler(private val callback: (deviceName: String, deviceAddress: String) -> Unit) {

    // Время поиска устройств в DFU режиме (30 с)
    val dfuScanTime: Long = 30.seconds()

    // Адаптер BLE
    private val bluetoothAdapter: BluetoothAdapter by lazy {BluetoothAdapter.getDefaultAdapter()}

    // Префикс MAC адреса
    private var bleDeviceAddressPrefix = ""

    // Тип поиск BLE устройств
    private var bleDeviceType = ""

    // Проверка, подходит ли найденное устройство под выбранный тип
    private var scanningDeviceValidator: (deviceName: String, deviceAddress: String) -> Boolean =
        {_, _ -> false }

    /**
     * The last three characters of the prefix are cut off. For example, "AA:BB:CC:DD" has
     * lastIndex 10, so the range 0..7 gives "AA:BB:CC". A blank prefix becomes "", and every
     * address contains "", so a blank prefix accepts any address.
     */
    fun setBleBleDeviceData(bleDeviceType: String, bleMacAddressPrefix: String){
        this.bleDeviceType = bleDeviceType
        // Последние три символа префикса отбрасываются
        bleDeviceAddressPrefix = if (bleMacAddressPrefix.isBlank()) ""
        else bleMacAddressPrefix.substring(0..bleMacAddressPrefix.lastIndex - 3)
        // TP and TQ share one validator. Any type code not listed here gets a validator that
        // rejects every device, so the callback never fires.
        scanningDeviceValidator = when (bleDeviceType) {
            "I5" -> this::validatorI5
            "BA" -> this::validatorBA
            "TD" -> this::validatorTD
            "TP" -> this::validatorTDQ
            "TQ" -> this::validatorTDQ
            "TH" -> this::validatorTH
            "TW" -> this::validatorTW
            "TG" -> this::validatorIdTag
            "TO" -> this::validatorTDOnline
            "TL" -> this::validatorTL
            "DU" -> this::validatorDU
            "ADVERT_BASE" -> this::validatorAdvertBase
            else -> { _, _ -> false}
        }
    }

    /**
     * Класс, обрабатывающий результаты BLE-сканирования
     */
    private val leScanCallback: ScanCallback by lazy { LeScanCallback() }

    private inner class LeScanCallback : ScanCallback() {

        /**
         * A null result is dropped.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result?.let { handleScanningDevice(it.device)}
        }

        /**
         * A failure is only logged. The scan is not retried, and the caller is not told.
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            val message = when(errorCode) {
                SCAN_FAILED_ALREADY_STARTED -> "SCAN_FAILED_ALREADY_STARTED"
                SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"
                SCAN_FAILED_INTERNAL_ERROR -> "SCAN_FAILED_INTERNAL_ERROR"
                SCAN_FAILED_FEATURE_UNSUPPORTED -> "SCAN_FAILED_FEATURE_UNSUPPORTED"
                else -> "UNKNOWN_ERROR"
            }
            Timber.d("onScanFailed | message=$message")

        }

        /**
         * Batched results are only logged and never reach handleScanningDevice.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            Timber.d("onBatchScanResults")
        }

    }

    /**
     * This legacy callback sends each non-null device to the same handler and ignores the signal
     * strength.
     */
    private val oldLeScanCallBack: BluetoothAdapter.LeScanCallback by lazy {
        BluetoothAdapter.LeScanCallback { bluetoothDevice, rsi, _ ->
            bluetoothDevice?.let { handleScanningDevice(it)}
        }
    }

    /**
     * Начать поиск BLE устройств
     */
    fun startBleDeviceScan() {
        //Фильтрация обнаруженных bluetooth устройств

            val scanFilters = ScanFilter.Builder().build()
            // The filter above is empty, so it matches every advertiser, and all selection happens
            // in the validators.
            val builder = ScanSettings.Builder()
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            val settings: ScanSettings = builder.build()
        // bluetoothLeScanner can be null, for example when Bluetooth is off. In that case the safe
        // call starts nothing and reports no error.
        bluetoothAdapter.bluetoothLeScanner?.startScan(
            listOf<ScanFilter>(scanFilters),
            settings,
            leScanCallback
        )

    }

    /**
     * Остановить поиск BLE устройств
     */
    fun stopBleDeviceScan() {
        // stopScan must get the same callback instance that startScan used; the lazy property
        // guarantees this.
        bluetoothAdapter.bluetoothLeScanner?.stopScan(leScanCallback)
    }

    /**
     * Обработка сканированного устройства
     */
    private fun handleScanningDevice(device: BluetoothDevice) {
        // Devices without a name are skipped, because every validator matches on the name.
        device.name?.let {
            Timber.d("Найдено устройство ИМЯ=${it}  АДРЕС=${device.address}")
            if(scanningDeviceValidator(it, device.address)){
                Timber.d("Найдено нужное устройство ИМЯ=${it}  АДРЕС=${device.address}")
                // There is no deduplication here, so the same device can be reported once for each
                // advertisement received.
                callback.invoke(it, device.address)
            }
        }
    }

    /**
     * The name must start with TD and contain UPD, and the address must contain the trimmed
     * prefix. For example, "TD-UPD" at "AA:BB:CC:11" passes with prefix "AA:BB:CC".
     */
    private fun validatorTD(name: String, address: String): Boolean =
        (name.startsWith("TD", true) || name.startsWith("TDM", true)) && name.contains("UPD", true) &&
                address.contains(bleDeviceAddressPrefix, true)

    /**
     * TL devices are also accepted when the name starts with TD.
     */
    private fun validatorTL(name: String, address: String): Boolean =
        (name.startsWith("TD", true) || name.startsWith("TL", true)) &&  name.contains("UPD", true) &&
                address.contains(bleDeviceAddressPrefix, true)

    /**
     * Same rule as for TL, with DU in place of TL.
     */
    private fun validatorDU(name: String, address: String): Boolean =
        (name.startsWith("DU", true) || name.startsWith("TD", true)) &&  name.contains("UPD", true) &&
                address.contains(bleDeviceAddressPrefix, true)

    /**
     * Same rule, with TH in place of TL.
     */
    private fun validatorTH(name: String, address: String): Boolean =
        (name.startsWith("TH", true) || name.startsWith("TD", true)) && name.contains("UPD", true) &&
                address.contains(bleDeviceAddressPrefix, true)

    /**
     * Same rule, with TW in place of TL.
     */
    private fun validatorTW(name: String, address: String): Boolean =
        (name.startsWith("TD", true) || name.startsWith("TW", true)) && name.contains("UPD", true) &&
                address.contains(bleDeviceAddressPrefix, true)

    /**
     * This check ignores the address and looks for BASE anywhere in the name.
     */
    private fun validatorAdvertBase(name: String, address: String): Boolean =
        name.contains("BASE", true) && name.contains("UPD", true)

    /**
     * This check ignores the address. I5 may appear anywhere in the name, so "XI5UPD" matches.
     */
    private fun validatorI5(name: String, address: String): Boolean =
        name.contains("I5", true) && name.contains("UPD", true)

    /**
     * This check ignores the address. TG may appear anywhere in the name.
     */
    private fun validatorIdTag(name: String, address: String): Boolean =
        name.contains("TG", true) && name.contains("UPD", true)

    /**
     * TQ may appear anywhere in the name, while TP and TD must be at the start. The address is not
     * checked.
     */
    private fun validatorTDQ(name: String, address: String): Boolean =
        (name.contains("TQ", true) || name.startsWith("TP", true) || name.startsWith("TD", true)) && name.contains("UPD", true)

    /**
     * This check ignores the address. TO may appear anywhere in the name.
     */
    private fun validatorTDOnline(name: String, address: String): Boolean =
        (name.contains("TO", true) || name.startsWith("TD", true)) && name.contains("UPD", true)

    /**
     * BA is the only check that also needs LR in the name. For example, "BS-LR-UPD" passes when
     * the address matches the prefix.
     */
    private fun validatorBA(name: String, address: String): Boolean =
        (name.startsWith("BA", true) || name.startsWith("BS", true)) &&
                name.contains("LR", true) &&
                name.contains("UPD", true) &&
                address.contains(bleDeviceAddressPrefix, true)

}
