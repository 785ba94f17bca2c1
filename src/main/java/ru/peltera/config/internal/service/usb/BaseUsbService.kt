/*
 * Registers one broadcast receiver in onCreate and removes it in onDestroy. The permission answer
 * goes to openUsbDevice, attach becomes an event, and detach closes the device before its event. A
 * device is opened either from that answer or directly by requestPermissionToConnectOn when
 * permission already exists. usbSerialDevice is the one shared link: openUsbDevice closes any
 * previous link, configures the new one, resets the command manager and starts reading. addCommand
 * sends only while a link is open.
 */
package ru.peltera.config.internal.service.usb

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import com.felhr.usbserial.UsbSerialDevice
import com.felhr.usbserial.UsbSerialInterface

import kotlinx.coroutines.launch

import ru.peltera.config.internal.service.bluetooth.base.BaseScopeService
import ru.peltera.config.internal.util.NewApiCalls

import timber.log.Timber

/**
 * Owns the USB-serial link to the sensor: lists the attached devices, asks for the permission,
 * opens the device, feeds what it reads to the command manager and reports attach and detach. The
 * events go out through the IUsbServiceConnection methods that the subclass implements.
 */
abstract class BaseUsbService : BaseScopeService(), IUsbServiceConnection {

    /**
     * Resolved on first use, when the service already has a context.
     */
    private val usbManager: UsbManager by lazy { getSystemService(Context.USB_SERVICE) as UsbManager }
    /**
     * Prefixed with the package name so the action belongs to this app. The same string is used
     * both in the filter and in the permission intent.
     */
    private val actionUsbPermission: String by lazy { "$packageName.USB_PERMISSION" }

    /**
     * Non-null only between a successful openUsbDevice and the next closeUsbDevice.
     */
    var usbSerialDevice: UsbSerialDevice? = null
        private set

    abstract val commandManager: BaseUsbCommandManager

    abstract fun onUsbServiceCreate()
    abstract fun onUsbServiceDestroy()

    private val usbBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                actionUsbPermission -> {
                    val device = intent.usbDevice()
                    // A refused answer and an answer without a device are both reported as denied.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && device != null) {
                        openUsbDevice(device)
                    } else {
                        sendEventPermissionForConnectUsbSensorDenied()
                    }
                }
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> sendEventUsbSensorIsConnectedToConnector()
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    // The link is closed before listeners hear of the detach.
                    closeUsbDevice()
                    sendEventUsbSensorDisconnectFromConnector()
                }
                else -> Timber.d("Неизвестный интент: ${intent?.action}")
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand, startId = $startId")
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents are pending.
        return Service.START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply {
            addAction(actionUsbPermission)
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // From API 33 the receiver is registered as not exported, so it takes only system
        // broadcasts and broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NewApiCalls.registerReceiver(this, usbBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(usbBroadcastReceiver, filter)
        }
        onUsbServiceCreate()
    }

    override fun onDestroy() {
        // Unregistering first stops further intents from opening a device or sending events during
        // teardown.
        unregisterReceiver(usbBroadcastReceiver)
        closeUsbDevice()
        onUsbServiceDestroy()
        super.onDestroy()
    }

    protected fun searchConnectedUsbDevices() {
        // Sends every attached device, without filtering by type or permission.
        sendEventConnectedUsbDevices(usbManager.deviceList.values.toList())
    }

    protected fun requestPermissionToConnectOn(usbDevice: UsbDevice) {
        if (usbManager.hasPermission(usbDevice)) {
            openUsbDevice(usbDevice)
            return
        }
        // The system fills in the device and the answer, so the intent must stay mutable; it names
        // this package because a mutable implicit intent is refused from API 34.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val permissionIntent = PendingIntent.getBroadcast(
            this, 0, Intent(actionUsbPermission).setPackage(packageName), flags
        )
        usbManager.requestPermission(usbDevice, permissionIntent)
    }

    protected fun addCommand(command: IUsbCommand) {
        usbSerialDevice?.let { commandManager.addCommand(command, it) }
            ?: Timber.d("addCommand: no open USB device, ${command.name} dropped")
    }

    private fun openUsbDevice(usbDevice: UsbDevice) {
        // Any earlier link is closed first, so at most one device is open at a time.
        closeUsbDevice()
        val connection = usbManager.openDevice(usbDevice)
        val serialDevice = UsbSerialDevice.createUsbSerialDevice(usbDevice, connection)
        // If there is no serial device or it fails to open, the raw connection is closed and the
        // sensor is reported as not found. usbSerialDevice stays null.
        if (serialDevice == null || !serialDevice.open()) {
            connection?.close()
            sendEventUsbSensorNotFound()
            return
        }
        // Line settings are 19200 baud, 8 data bits, 1 stop bit and no parity.
        serialDevice.setBaudRate(BAUD_RATE)
        serialDevice.setDataBits(UsbSerialInterface.DATA_BITS_8)
        serialDevice.setStopBits(UsbSerialInterface.STOP_BITS_1)
        serialDevice.setParity(UsbSerialInterface.PARITY_NONE)
        usbSerialDevice = serialDevice
        // Reset before reading starts, so the manager holds no command state from an earlier link.
        commandManager.reset()
        // Chunks arrive on the reading thread; the manager and the UI callbacks run on the main one.
        serialDevice.read { data ->
            launch { commandManager.handleResponseFromSensor(data, serialDevice) }
        }
        // Reported only once the link is configured and reading.
        sendEventUsbSensorReadyForOperation()
    }

    private fun closeUsbDevice() {
        commandManager.reset()
        usbSerialDevice?.close()
        usbSerialDevice = null
    }

    /**
     * From API 33 the typed getParcelableExtra is used; the untyped form is deprecated there.
     */
    private fun Intent.usbDevice(): UsbDevice? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(UsbManager.EXTRA_DEVICE)
        }

    private companion object {
        const val BAUD_RATE = 19200
    }
}
