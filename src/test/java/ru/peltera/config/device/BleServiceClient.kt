package ru.peltera.config.device

import android.bluetooth.BluetoothDevice
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.service.bluetooth.BleScanHandler
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventSubscribeToNeededCharacteristic

/**
 * Test-side client of the app's own BLE service (BleServiceOnCallback, created by Robolectric): it
 * scans with the app's BleScanHandler, connects, and sends the app's command classes, collecting
 * what the service reports to its command and event callbacks, as the screens' presenters do.
 */
class BleServiceClient {
    class Found(val device: BluetoothDevice, val rssi: Int, val manufacturerData: ByteArray?)

    val service: BleServiceOnCallback = Robolectric.buildService(BleServiceOnCallback::class.java).create().get()
    val events = mutableListOf<BleEvent>()
    val completed = mutableListOf<BaseBleCommand>()
    val found = mutableListOf<Found>()

    private val scanHandler = BleScanHandler({ device, rssi, data -> found += Found(device, rssi, data) })

    init {
        service.attachCallbacks(
            object : IBleServiceCommandCallback {
                override fun onCompleteResponse(event: BleCommandEvent) {
                    completed += event.command
                }
            },
            object : IBleServiceEventCallback {
                override fun onBluetoothEvent(event: BleEvent) {
                    events += event
                }
            }
        )
    }

    /** Scans as the search screen does and returns the devices whose name starts with [prefix]. */
    fun scan(prefix: String): List<Found> {
        service.startDeviceSearch(scanHandler.leScanCallback, null)
        idle()
        return found.filter { it.device.name?.startsWith(prefix, true) == true }
    }

    /** Connects as the connect screen does; true once the notify characteristic is subscribed. */
    fun connect(address: String): Boolean {
        service.connectToDevice(address, scanHandler.leScanCallback, null)
        idle()
        return events.any { it is BleEventSubscribeToNeededCharacteristic }
    }

    /** Sends [command] through the service's queue and returns it once the reply is complete. */
    fun <T : BaseBleCommand> request(command: T): T {
        service.addCommand(command)
        idle()
        check(command in completed) { "no complete reply to ${command.formCommandToSend().trim()}" }
        return command
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
