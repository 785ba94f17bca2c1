package ru.peltera.config.internal.service.usb

import android.hardware.usb.UsbDevice

/**
 * What the USB screens use of the bound USB service, and the events the service reports about the
 * device.
 */
interface IUsbServiceConnection {

    fun attachCommunicationWithUI(
        serviceCallback: IUsbServiceEventCallback?,
        commandCallback: IUsbServiceCommandCallback?,
        sensorEventCallback: IUsbSensorEventCallback?
    )

    fun attachCommunicationWithUI(eventCallbackContainer: UsbServiceEventContainer)

    fun detachCommunicationWithUI()

    fun sendCommand(command: BaseUsbCommand)

    /**
     * Asks the user for the permission, or opens the device at once if it is already granted.
     */
    fun requestPermissionForUsbConnection(usbDevice: UsbDevice)

    /**
     * Answered with UsbEventConnectedUsbDevices.
     */
    fun sendMeConnectedUsbDevicesList()

    /**
     * Feeds the level-stability check, which answers with UsbSensorEventLevelStableChange.
     */
    fun registerNewFuelLevelValue(fuelLevel: Int)

    fun sendEventPermissionForConnectUsbSensorDenied()

    fun sendEventUsbSensorNotFound()

    fun sendEventUsbSensorIsConnectedToConnector()

    fun sendEventUsbSensorDisconnectFromConnector()

    fun sendEventConnectedUsbDevices(connectedDevices: List<UsbDevice>)

    fun sendEventUsbSensorReadyForOperation()
}
