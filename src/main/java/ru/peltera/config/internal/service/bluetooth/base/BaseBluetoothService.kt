/*
 * Runs one BLE device session inside a foreground Android service: it scans for a limited time,
 * connects by address, discovers services, picks the service whose UUID starts with the subclass's
 * prefix, turns on notifications for its RX characteristic, and passes later traffic to the
 * subclass's command manager. One GATT callback object turns link events into the abstract on*
 * hooks, so subclasses react to connect, discovery, subscription, RSSI and adapter on/off without
 * using the GATT API. The callback, the write path and finishCommandAsComplete all read
 * bluetoothGatt and bluetoothGattService, which releaseService clears. The code needs
 * connectToDeviceByAddress before discoverServices, and a found service before the TX
 * characteristic can be resolved.
 */
package ru.peltera.config.internal.service.bluetooth.base

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.LeScanCallback
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import java.util.ArrayDeque
import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.internal.commands_manager.BaseBleCommandManager
import ru.peltera.config.internal.commands_manager.BleDescriptorManager
import ru.peltera.config.internal.commands_manager.IBleCommand

import timber.log.Timber

/**
 * deviceScanTime goes straight to kotlinx delay, so it is in milliseconds; for example, 10000
 * stops each scan 10 s after it starts.
 */
abstract class BaseBluetoothService<T : IBleCommand>(
        private  val deviceScanTime: Long
) : BaseForegroundService() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bluetoothAdapter: BluetoothAdapter
        private set
    /**
     * Set by connectToDeviceByAddress and cleared only by releaseService; a STATE_DISCONNECTED
     * event leaves it in place.
     */
    var bluetoothGatt: BluetoothGatt? = null
        private set
    /**
     * Set after service discovery, and null when no service matched; its UUID's last group is part
     * of the RX and TX characteristic UUIDs.
     */
    var bluetoothGattService: BluetoothGattService? = null
        private set

    private lateinit var bluetoothStateBroadcastReceiver: BroadcastReceiver
    /**
     * Tracks the UUIDs of descriptors whose writes have not yet been confirmed; it is reset on
     * connect, on disconnect and on each subscription failure.
     */
    private val descriptorManager =
            BleDescriptorManager()
    /**
     * Descriptors that are queued but not yet written; a BluetoothGatt accepts one pending write
     * at a time, so they are sent one per onDescriptorWrite.
     */
    private val pendingDescriptors = ArrayDeque<BluetoothGattDescriptor>()



    /**
     * Reset on each new connection and in releaseService; it receives every notification and every
     * write completion.
     */
    abstract val commandManager: BaseBleCommandManager<T>

    /**
     * Matched as a case-insensitive prefix of the service UUID string.
     */
    abstract fun getServiceUUID(): String
    /**
     * Prefix to which the last group of the service UUID is appended, so it must supply the first
     * four groups and the trailing hyphen for UUID.fromString to parse the result.
     */
    abstract fun getCharacteristicRX(): String
    abstract fun getCharacteristicTX(): String

    abstract fun onSubscribeToNeededCharacteristic()
    abstract fun onCantSubscribeToNeededCharacteristic()
    abstract fun onCantFindNeededService()
    abstract fun onDisconnectToBleDevice()
    abstract fun onConnectToBleDevice()
    abstract fun onRssiValueChanged(rssi: Int)
    abstract fun onBluetoothIsDisabled()
    abstract fun onBluetoothIsEnabled()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand, startId = $startId")
        // With START_NOT_STICKY the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
        // The adapter is set here, before any scan or connect method can read it.
        initBluetoothAdapter()
        registerBluetoothStateBroadcastReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the receiver is released here; the GATT link is closed by releaseService.
        unregisterBluetoothStateBroadcastReceiver()
    }

    protected fun releaseService() {
        Timber.d("releaseService")
        // The command manager is reset before the link is closed; once the fields are nulled,
        // discoverServices does nothing and getCharacteristicForWriting returns null.
        commandManager.reset()
        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
        bluetoothGatt = null
        bluetoothGattService = null
    }

    private fun initBluetoothAdapter() {
        //todo пока что будет deprecated
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }


    /**
     * Android delivers these callbacks on a Binder thread, so every hook they call runs off the
     * main thread.
     */
    private val bluetoothGattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Timber.d("Connected to GATT server.")
                    // Both managers are cleared so that no command or descriptor state from an
                    // earlier link carries over.
                    commandManager.reset()
                    descriptorManager.reset()
                    onConnectToBleDevice()

                    Timber.d("GattIsNull = ${bluetoothGatt == null}")
                }
                BluetoothProfile.STATE_DISCONNECTING -> {
                    Timber.d("Disconnecting from GATT server. Status = $status")
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Timber.d("Disconnected from GATT server.")
                    descriptorManager.reset()
                    onDisconnectToBleDevice()
                    Timber.d("Disconnected from GATT server. Status = $status")
                }
                else -> {
                    Timber.d("other status from GATT server. Status = $status")
                }
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            // The value is forwarded whatever the status is.
            onRssiValueChanged(rssi)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.d("Services is Discovered")
                // On success, the service is chosen from the services the stack has just
                // discovered.
                findNeededService(gatt, gatt?.services)
            } else {
                descriptorManager.reset()
                onCantFindNeededService()
                Timber.d("Services is not discovered, status = $status")
            }
        }

        override fun onCharacteristicChanged(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            Timber.d("onCharacteristicChanged, value=${characteristic?.getStringValue(0)}")
            // Passes the stored gatt and service, not the callback's gatt argument, with every
            // notification.
            commandManager.handleResponse(
                    bluetoothGatt,
                    characteristic,
                    bluetoothGattService
            )
        }

        override fun onCharacteristicRead(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
            Timber.d("onCharacteristicRead, data=${characteristic?.value}")
        }

        override fun onCharacteristicWrite(
                gatt: BluetoothGatt?,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            val data = characteristic?.getStringValue(0)
            Timber.d(
                    "onCharacteristicWrite, data=$data | length=${data?.length} | contain \\n = ${data?.contains(
                            "\n"
                    )} | contain \\r = ${data?.contains("\r")})"
            )

            // After every completed write, whatever its status, the TX characteristic goes back to
            // commandManager.
            commandManager.writeArrayCharacteristic(
                    bluetoothGatt,
                    getCharacteristicForWriting()
            )

        }

        override fun onDescriptorWrite(
                gatt: BluetoothGatt?,
                descriptor: BluetoothGattDescriptor?,
                status: Int
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            Timber.d("onDescriptorWrite")
            // This drives the chain started in subscribeToCharacteristic. With descriptors A and
            // B, A is written first and B is queued; A's completion removes A and writes B; B's
            // completion removes B and finds the queue empty.
            descriptorManager.remove(descriptor?.uuid)
            pendingDescriptors.poll()?.let { next -> bluetoothGatt?.writeDescriptor(next) }
            descriptorManager.doIfAllDescriptorsWrite {
                onSubscribeToNeededCharacteristic()
            }
        }
    }

    private fun registerBluetoothStateBroadcastReceiver() {
        // Maps the adapter's STATE_OFF and STATE_ON to the hooks; the turning-on and turning-off
        // states, and a missing extra (read as ERROR), are ignored.
        bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        val state = intent.getIntExtra(
                                BluetoothAdapter.EXTRA_STATE,
                                BluetoothAdapter.ERROR
                        )
                        when (state) {
                            BluetoothAdapter.STATE_OFF -> {
                               onBluetoothIsDisabled()
                            }
                            BluetoothAdapter.STATE_ON -> {
                               onBluetoothIsEnabled()
                            }
                        }
                    }
                    else -> {
                        Timber.d("Неизвестный интент: ${intent?.action}")
                    }
                }
            }
        }
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothStateBroadcastReceiver, filter)
    }

    private fun unregisterBluetoothStateBroadcastReceiver() {
        unregisterReceiver(bluetoothStateBroadcastReceiver)
    }

    /**
     * Начать искать устройства
     * */
    protected fun BluetoothAdapter.startDeviceSearch(
            leScanCallback: ScanCallback,
            oldLeScanCallBack: LeScanCallback?
    ) {
        // Stopping first means a repeated call restarts the scan rather than registering the same
        // ScanCallback a second time.
        stopCoroutines()
        stopDeviceSearch(leScanCallback, oldLeScanCallBack, false)
        startBleDeviceScan(leScanCallback, oldLeScanCallBack)
    }

    /**
     * Начать искать BLE устройства
     * */
    private fun BluetoothAdapter.startBleDeviceScan(
            leScanCallback: ScanCallback,
            oldLeScanCallBack: LeScanCallback?
    ) {
        // Timer that ends the scan after deviceScanTime, even if no device was chosen.
        launch {
            delay(deviceScanTime)
            Timber.d("Вызвана корутина остановки поиска")
            stopDeviceSearch(leScanCallback, oldLeScanCallBack, false)
        }
        // An empty ScanFilter sets no conditions, so every advertising device is reported to
        // leScanCallback.
        val scanFilter = ScanFilter.Builder().build()
        val scanFilters: List<ScanFilter> = listOf(scanFilter)

        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        val scanSettings = builder.build()

        // bluetoothLeScanner is null while the adapter is off, and then no scan starts.
        bluetoothLeScanner?.startScan(scanFilters, scanSettings, leScanCallback)

        Timber.d("начато сканирование ble устройств")
    }

    /**
     * Остановить поиск устройств
     */
    protected fun BluetoothAdapter.stopDeviceSearch(
            leScanCallback: ScanCallback,
            oldLeScanCallBack: LeScanCallback?,
            isUser: Boolean
    ) {
        // Classic discovery is cancelled too, in case it is running.
        if (isDiscovering) {
            cancelDiscovery()
        }
        Timber.d("BluetoothAdapter.stopDeviceSearch")
        stopCoroutines()
        bluetoothLeScanner?.stopScan(leScanCallback)
    }

    /**
     * Начать подключение к устройству по адресу [address]
     */
    protected fun connectToDeviceByAddress(address: String) {
        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE forces LE on
        // dual-mode devices; getRemoteDevice throws IllegalArgumentException for a malformed
        // address.
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address)?.connectGatt(
                this,
                false,
                bluetoothGattCallback,
                BluetoothDevice.TRANSPORT_LE
        )
        bluetoothGatt?.let {
            if (it.connect()) {
                Timber.d("Запрос на подключение отправлен")
            } else {
                Timber.d("Запрос на подключение отправлен не был")
            }
        }
    }

    protected fun discoverServices() {
        // The outcome arrives in onServicesDiscovered.
        bluetoothGatt?.discoverServices() ?: Timber.d("DiscoverServices.bluetoothGatt == null")
    }

    private fun findNeededService(
            gatt: BluetoothGatt?,
            serviceList: MutableList<BluetoothGattService>?
    ) {
        // A null result reports onCantFindNeededService; a match moves on to the notification
        // subscription.
        bluetoothGattService = getNeededService(serviceList)
        if (bluetoothGattService == null) {
            onCantFindNeededService()
            Timber.d("this device don't have needed service")
        } else {
            subscribeToCharacteristic()
        }
    }

    /**
     * Returns the first service whose UUID text starts with the prefix, ignoring case; for
     * example, the prefix AAAAAAAA matches aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee. A null or empty
     * list returns null.
     */
    private fun getNeededService(serviceList: MutableList<BluetoothGattService>?): BluetoothGattService? {
        if (serviceList.isNullOrEmpty()) {
            Timber.d("this device don't have any service")
            return null
        }
        for (service in serviceList) {
            val uuid = service.uuid
            val neededUuid = getServiceUUID()
            if (uuid.toString().startsWith(neededUuid, true)) {
                return service
            }
        }
        return null
    }

    /**
     * setCharacteristicNotification only enables notification on the phone; the descriptor writes
     * queued below tell the device itself to send them.
     */
    private fun subscribeToCharacteristic() {
        bluetoothGattService?.let {
            val notyCharacteristic = it.getCharacteristic(
                    UUID.fromString(
                            getCharacteristicRX() + getBluetoothServiceId(
                                    it.uuid
                            )
                    )
            )
            if (notyCharacteristic == null) {
                descriptorManager.reset()
                onCantSubscribeToNeededCharacteristic()
                return@let
            }
            // A null result (no gatt) counts as failure, the same as false.
            val characteristicWriteSuccess: Boolean? =
                    bluetoothGatt?.setCharacteristicNotification(notyCharacteristic, true)
            Timber.d("subscribeToCharacteristic: ${notyCharacteristic.uuid} = $characteristicWriteSuccess")
            if (characteristicWriteSuccess == true) {
                // Both collections are cleared before they are filled, so leftovers from an
                // earlier attempt cannot finish this subscription early.
                descriptorManager.reset()
                pendingDescriptors.clear()
                for (descriptor in notyCharacteristic.descriptors) {
                    descriptorManager.add(descriptor.uuid)
                }
                for (descriptor in notyCharacteristic.descriptors) {
                    Timber.d("subscribeToCharacteristic descriptor UUID: ${descriptor.uuid}")

                    // Each descriptor of the RX characteristic is set to enable notifications and
                    // written one at a time, the next after the previous onDescriptorWrite.
                    // onSubscribeToNeededCharacteristic fires only once every write has come back
                    // through onDescriptorWrite.
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    pendingDescriptors.add(descriptor)
                }
                // Starts the write chain; if the characteristic has no descriptors, nothing is
                // written and onDescriptorWrite is never reached from here.
                pendingDescriptors.poll()?.let { first -> bluetoothGatt?.writeDescriptor(first) }
            } else {
                descriptorManager.reset()
                onCantSubscribeToNeededCharacteristic()
            }
        }
    }

    /**
     * Returns the last hyphen-separated group; for example, aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee
     * gives eeeeeeeeeeee. UUID.toString has five groups, so the index is in range.
     */
    private fun getBluetoothServiceId(uuid: UUID): String {
        return uuid.toString().split("-").let {
            it[it.size - 1]
        }
    }

    /**
     * Returns null without a service or when the TX UUID is absent from it; a prefix that doesn't
     * form a valid UUID makes UUID.fromString throw.
     */
    protected fun getCharacteristicForWriting(): BluetoothGattCharacteristic? {
        return bluetoothGattService?.let {
            val writeCharacteristic = it.getCharacteristic(
                    UUID.fromString(
                            getCharacteristicTX() + getBluetoothServiceId(
                                    it.uuid
                            )
                    )
            )
            writeCharacteristic
        }
    }

    fun getConnectedDeviceName(): String?{
        // Null when no link exists or the device reports no name.
        return bluetoothGatt?.device?.name
    }

    /**
     * Hands the finished command's class and the current connection objects to commandManager.
     */
    fun finishCommandAsComplete(commandClass: Class<out T>) {
        commandManager.finishCommandAsComplete(
                commandClass,
                bluetoothGatt,
                bluetoothGattService
        )
    }

}
