/*
 * Android bound service that keeps one BLE connection and relays what happens on it to at most one
 * command callback and one event callback. Lifecycle hooks from BaseBluetoothService become
 * BleEvent objects, and most of them are stored in serviceCache before being forwarded, so a
 * callback attached later gets them replayed through the restore calls. Command responses from the
 * command manager take the same cache-then-forward path to the command callback. The three
 * stable-state managers, fed through the update methods, report through one shared event type.
 * Connecting resets the password manager first, and disconnectBleDevice and onDestroy clear the
 * cache, the managers and the callbacks.
 */
package ru.peltera.config.internal.service.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.content.Intent
import android.os.IBinder

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.BaseBleCommandManager
import ru.peltera.config.internal.manager.BleCntManager
import ru.peltera.config.internal.manager.BleUlsManager
import ru.peltera.config.internal.manager.BleUssManager
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.SensorServiceBinder
import ru.peltera.config.internal.service.bluetooth.base.BaseBluetoothService
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.seconds
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventBluetoothIsEnabled
import ru.peltera.config.model.events.BleEventCantFindNeededService
import ru.peltera.config.model.events.BleEventCantSubscribeToNeededCharacteristic
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleEventSubscribeToNeededCharacteristic
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent

import timber.log.Timber

class BleServiceOnCallback : BaseBluetoothService<BaseBleCommand>(180.seconds()), KodeinAware {

    /**
     * The first lambda handles completed responses and the second handles every response; both
     * wrap the command in a BleCommandEvent, cache it and forward it.
     */
    override val commandManager: BaseBleCommandManager<BaseBleCommand> = BleServiceCommandManager(
        { response -> onCompleteResponseEvent(response) },
        { response -> onEveryResponseEvent(response) }
                                                                                                 )
    /**
     * Both callbacks are null while detached; events are still cached in that state and replayed
     * when a callback is attached.
     */
    private var commandCallback: IBleServiceCommandCallback? = null
    private var eventCallback: IBleServiceEventCallback? = null
    /**
     * onBind returns this same binder to every client that binds.
     */
    private val mBinder: IBinder = SensorServiceBinder(this)
    override val kodein by closestKodein()
    /**
     * Resolved through Kodein only when first accessed, from the closest Kodein found via the
     * service context.
     */
    private val passwordManager by instance<PasswordManager>()
    /**
     * Each manager takes raw values from its update method and calls its lambda with a Boolean;
     * all three lambdas end in cacheStableState.
     */
    private val cntManager = BleCntManager { st -> onChangeTdBleStableState(st) }
    private val calibrateStableState = BleUssManager { st -> onChangeCalibrationStableState(st) }
    private val taririvkaStableState = BleUlsManager { st -> onChangeTarirovkaStableState(st) }
    private val serviceCache = BleServiceOnCallbackCache()

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }


    /**
     * super runs first, then per-connection state is cleared, and the callbacks are dropped last
     * so nothing is delivered after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("BleServiceOnCallback is Destroyed")
        disconnectBleDevice()
        detachAllEventCallbacks()
    }

    /**
     * All per-connection state is reset before releaseService. Clearing the cache keeps the next
     * attached callback from being replayed events from this connection.
     */
    fun disconnectBleDevice() {
        Timber.d("disconnectBleDevice")
        serviceCache.release()
        passwordManager.reset()
        cntManager.reset()
        calibrateStableState.reset()
        taririvkaStableState.reset()
        releaseService()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    fun startDeviceSearch(
        leScanCallback: ScanCallback?,
        oldLeScanCallBack: BluetoothAdapter.LeScanCallback?
                         ) {
        // The search starts only when the ScanCallback is non-null; a non-null old-style callback
        // alone does nothing.
        leScanCallback?.let { bluetoothAdapter.startDeviceSearch(it, oldLeScanCallBack) }
    }

    fun stopDeviceSearch(
        leScanCallback: ScanCallback?,
        oldLeScanCallBack: BluetoothAdapter.LeScanCallback?
                        ) {
        // Same null rule as startDeviceSearch.
        leScanCallback?.let { bluetoothAdapter.stopDeviceSearch(it, oldLeScanCallBack, true) }
    }

    fun connectToDevice(
        address: String,
        leScanCallback: ScanCallback?,
        oldLeScanCallBack: BluetoothAdapter.LeScanCallback?
                       ) {
        // Scanning is stopped before connecting, and the password state is reset so it does not
        // carry over from a previous device.
        stopDeviceSearch(leScanCallback, oldLeScanCallBack)
        passwordManager.reset()
        connectToDeviceByAddress(address)
    }

    /**
     * Overload for callers with no scan running; only the password reset precedes the connect.
     */
    fun connectToDevice(address: String) {
        passwordManager.reset()
        connectToDeviceByAddress(address)
    }

    override fun getServiceUUID(): String {
        return "6E400001-B5A3-F393-E0A9-"
    }

    override fun getCharacteristicRX(): String {
        return "6E400003-B5A3-F393-E0A9-"
    }

    override fun getCharacteristicTX(): String {
        return "6E400002-B5A3-F393-E0A9-"
    }


    /**
     * This event is forwarded but not cached, so it is not replayed to a callback attached later.
     */
    override fun onBluetoothIsEnabled() {
        eventCallback?.onBluetoothEvent(BleEventBluetoothIsEnabled())
    }

    override fun onBluetoothIsDisabled() {
        val event: BleEvent = BleEventBluetoothIsDisabled()
        serviceCache.cacheBleEvent(event)
        eventCallback?.onBluetoothEvent(event)
    }

    /**
     * The stable-state managers are reset so values from a previous connection do not count.
     * Service discovery starts only after listeners have been told about the connection.
     */
    override fun onConnectToBleDevice() {
        Timber.d("ConnectTo device")
        cntManager.reset()
        calibrateStableState.reset()
        taririvkaStableState.reset()
        val event: BleEvent = BleEventConnectToDevice()
        serviceCache.cacheBleEvent(event)
        eventCallback?.onBluetoothEvent(event)
        discoverServices()
    }

    /**
     * Only the password state is reset here; the stable-state managers are reset on the next
     * connect or in disconnectBleDevice.
     */
    override fun onDisconnectToBleDevice() {
        Timber.d("Disconnect device")
        passwordManager.reset()
        val event: BleEvent = BleEventDisconnectFromDevice()
        serviceCache.cacheBleEvent(event)
        eventCallback?.onBluetoothEvent(event)
    }

    /**
     * RSSI goes through cacheRssi, a separate cache call from the BleEvent cache.
     */
    override fun onRssiValueChanged(rssi: Int) {
        val event = BleRssiEvent(rssi)
        serviceCache.cacheRssi(event)
        eventCallback?.onRssiValueChange(event)
    }

    override fun onCantFindNeededService() {
        Timber.d("Cant find needed service")
        val event: BleEvent = BleEventCantFindNeededService()
        serviceCache.cacheBleEvent(event)
        eventCallback?.onBluetoothEvent(event)
    }

    override fun onSubscribeToNeededCharacteristic() {
        Timber.d("Subscribe to needed characteristic")
        val event: BleEvent = BleEventSubscribeToNeededCharacteristic()
        serviceCache.cacheBleEvent(event)
        // The Timber branch runs when no event callback is attached.
        eventCallback?.onBluetoothEvent(event) ?: Timber.d("eventCallback is NULL")
    }

    override fun onCantSubscribeToNeededCharacteristic() {
        Timber.d("Cant subscribe to needed characteristic")
        val event: BleEvent = BleEventCantSubscribeToNeededCharacteristic()
        serviceCache.cacheBleEvent(event)
        eventCallback?.onBluetoothEvent(event)
    }

    fun addCommand(command: BaseBleCommand) {
        // The current gatt and gatt service are passed as they stand, so they may still be null
        // before the connection or discovery is complete.
        commandManager.addCommand(command, bluetoothGatt, bluetoothGattService)
    }

    fun sendMeRssi() {
        // Does nothing while bluetoothGatt is null.
        bluetoothGatt?.readRemoteRssi()
    }

    /**
     * Returns null when there is no gatt or device.
     */
    fun sendMeMacAddress(): String? {
        return bluetoothGatt?.device?.address
    }

    /**
     * Null values are passed on to the manager unchanged, as in the two methods below.
     */
    fun updateCntValue(newCntValue: Int?) {
        cntManager.add(newCntValue)
    }

    fun updateCalibrateStableState(newUssValue: Boolean?) {
        calibrateStableState.add(newUssValue)
    }

    fun updateTarirovkaStableState(newUlsValue: Boolean?) {
        taririvkaStableState.add(newUlsValue)
    }

    fun detachAllEventCallbacks() {
        eventCallback = null
        commandCallback = null
    }

    /**
     * Both callbacks are stored before either cache is replayed, and command responses are
     * replayed before BLE events.
     */
    fun attachCallbacks(
        command: IBleServiceCommandCallback,
        event: IBleServiceEventCallback
                       ) {
        commandCallback = command
        eventCallback = event

        serviceCache.restoreCommandCache(command)
        serviceCache.restoreBleEventCache(eventCallback!!)
    }

    /**
     * Replaces only the command callback, and replays only the command cache to it.
     */
    fun attachCommandCallback(callback: IBleServiceCommandCallback) {
        commandCallback = callback
        serviceCache.restoreCommandCache(callback)
    }

    fun attachEventCallback(callback: IBleServiceEventCallback) {
        eventCallback = callback
        serviceCache.restoreBleEventCache(callback)
    }

    /**
     * The three stable-state handlers build the same event type and make the same cacheStableState
     * call, so listeners cannot tell which manager produced the event.
     */
    private fun onChangeTdBleStableState(stableState: Boolean) {
        val event = BleStableStateEvent(stableState)
        serviceCache.cacheStableState(event)
        eventCallback?.onStableStateChange(event)
    }

    private fun onChangeCalibrationStableState(stableState: Boolean) {
        val event = BleStableStateEvent(stableState)
        serviceCache.cacheStableState(event)
        eventCallback?.onStableStateChange(event)
    }

    private fun onChangeTarirovkaStableState(stableState: Boolean) {
        val event = BleStableStateEvent(stableState)
        serviceCache.cacheStableState(event)
        eventCallback?.onStableStateChange(event)
    }

    /**
     * Called by the command manager for completed responses; goes to onCompleteResponse.
     */
    private fun onCompleteResponseEvent(command: BaseBleCommand) {
        val event = BleCommandEvent(command)
        serviceCache.cacheCompleteResponse(event)
        commandCallback?.onCompleteResponse(event)
    }

    /**
     * Called by the command manager for every response; it is cached separately through
     * cacheEveryResponse.
     */
    private fun onEveryResponseEvent(command: BaseBleCommand) {
        val event = BleCommandEvent(command)
        serviceCache.cacheEveryResponse(event)
        commandCallback?.onEveryResponse(event)
    }
}
