/*
 * Bound service that relays USB activity to a UI layer. Requests arriving through the binder are
 * passed on to BaseUsbService methods, the command manager or UsbCntManager. These are commands,
 * permission requests, device-list requests and fuel level values. Results come back through the
 * sendEvent* overrides and the two internal callbacks. Each of these wraps the result in an event
 * and hands it to communicationWithUi, which caches the latest event of each kind, so a UI that
 * attaches later still receives it at once. Destroying the service drops both the callbacks and
 * that cache.
 */
package ru.peltera.config.internal.service.usb

import android.content.Intent
import android.hardware.usb.UsbDevice
import android.os.IBinder
import ru.peltera.config.internal.manager.UsbCntManager
import ru.peltera.config.internal.service.SensorServiceBinder
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventConnectedSensorNotFound
import ru.peltera.config.model.events.UsbEventConnectedUsbDevices
import ru.peltera.config.model.events.UsbEventPermissionForConnectDenied
import ru.peltera.config.model.events.UsbEventSensorDisconnectFromConnector
import ru.peltera.config.model.events.UsbEventSensorIsConnectedToConnector
import ru.peltera.config.model.events.UsbEventSensorReadyForOperation
import ru.peltera.config.model.events.UsbSensorEventLevelStableChange
import timber.log.Timber

class UsbServiceOnCallback : BaseUsbService(), IUsbServiceConnection {
    /**
     * onBind returns this same binder, which wraps this service, for every bind.
     */
    private val binder = SensorServiceBinder(this)
    private val communicationWithUi = UsbServiceOnCallbackCommunicationWithUi()

    //UsbCntManager сообщает об изменении стабильности уровня через cntManagerCallback
    private val cntManger: UsbCntManager by lazy { UsbCntManager(10, ::cntManagerCallback) }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onUsbServiceCreate() {
        //Nothing to do
    }

    /**
     * Clears callbacks and cached events, so nothing earlier is replayed to a later attach.
     */
    override fun onUsbServiceDestroy() {
        communicationWithUi.release()
    }

    override fun attachCommunicationWithUI(
        serviceCallback: IUsbServiceEventCallback?,
        commandCallback: IUsbServiceCommandCallback?,
        sensorEventCallback: IUsbSensorEventCallback?
    ) {
        // A null argument is skipped rather than clearing its slot, so a callback attached earlier
        // for that kind stays active; only detachCommunicationWithUI clears them. Each attach also
        // replays the cached last event of its kind straight away.
        serviceCallback?.let { communicationWithUi.attachCallback(it) }
        commandCallback?.let { communicationWithUi.attachCallback(it) }
        sensorEventCallback?.let { communicationWithUi.attachCallback(it) }
    }

    override fun attachCommunicationWithUI(eventCallbackContainer: UsbServiceEventContainer) {
        eventCallbackContainer.serviceCallback?.let { communicationWithUi.attachCallback(it) }
        eventCallbackContainer.commandCallback?.let { communicationWithUi.attachCallback(it) }
        eventCallbackContainer.sensorEventCallback?.let { communicationWithUi.attachCallback(it) }
    }

    /**
     * Clears callbacks but keeps the cache, so attaching again replays the last event of each
     * kind.
     */
    override fun detachCommunicationWithUI() {
        communicationWithUi.detachAllEventCallbacks()
    }

    override fun sendCommand(command: BaseUsbCommand) {
        // BaseUsbCommand implements IUsbCommand, so this cast always succeeds.
        addCommand(command as IUsbCommand)
    }

    override fun requestPermissionForUsbConnection(usbDevice: UsbDevice) {
        requestPermissionToConnectOn(usbDevice)
    }

    override fun sendMeConnectedUsbDevicesList() {
        searchConnectedUsbDevices()
    }

    override fun registerNewFuelLevelValue(fuelLevel: Int) {
        cntManger.add(fuelLevel)
    }

    //<editor-fold desc="Callbacks">
    override val commandManager: BaseUsbCommandManager by lazy { UsbServiceCommandManager(this, ::onCompleteResponseEvent) }

    internal fun onCompleteResponseEvent(command: IUsbCommand) {
        communicationWithUi.receiveEvent(UsbCommandEvent(command))
    }

    internal fun cntManagerCallback(
        result: Boolean
    ) {
        communicationWithUi.receiveEvent(UsbSensorEventLevelStableChange(result))
    }
    //</editor-fold>

    //<editor-fold desc="Реализация интерфейса IUsbServiceConnection">
    override fun sendEventPermissionForConnectUsbSensorDenied() {
        communicationWithUi.receiveEvent(UsbEventPermissionForConnectDenied())
    }

    override fun sendEventUsbSensorNotFound() {
        communicationWithUi.receiveEvent(UsbEventConnectedSensorNotFound())
    }

    override fun sendEventUsbSensorIsConnectedToConnector() {
        communicationWithUi.receiveEvent(UsbEventSensorIsConnectedToConnector())
    }

    override fun sendEventUsbSensorDisconnectFromConnector() {
        communicationWithUi.receiveEvent(UsbEventSensorDisconnectFromConnector())
    }

    override fun sendEventConnectedUsbDevices(connectedDevices: List<UsbDevice>) {
        communicationWithUi.receiveEvent(UsbEventConnectedUsbDevices(connectedDevices))
    }

    override fun sendEventUsbSensorReadyForOperation() {
        Timber.d("onReceive()=sendEventUsbSensorReadyForOperation")
        communicationWithUi.receiveEvent(UsbEventSensorReadyForOperation())
    }
    //</editor-fold>
}
