package ru.peltera.config.device

import android.hardware.usb.UsbDevice
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.service.usb.IUsbServiceCommandCallback
import ru.peltera.config.internal.service.usb.IUsbServiceEventCallback
import ru.peltera.config.internal.service.usb.UsbServiceOnCallback
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbEventConnectedUsbDevices
import ru.peltera.config.model.events.UsbEventSensorReadyForOperation
import ru.peltera.config.model.events.UsbServiceEvent

/**
 * Test-side client of the app's own USB service (UsbServiceOnCallback, created by Robolectric):
 * lists the connected devices, opens one and sends the app's USB command classes, collecting what
 * the service reports, as the USB screens do. The app reads on its own thread and writes after a
 * pause, so [await] lets the main looper's clock run while the reader thread delivers.
 */
class UsbServiceClient {
    val service: UsbServiceOnCallback = Robolectric.buildService(UsbServiceOnCallback::class.java).create().get()
    val events = mutableListOf<UsbServiceEvent>()
    val completed = mutableListOf<IUsbCommand>()

    init {
        service.attachCommunicationWithUI(
            object : IUsbServiceEventCallback {
                override fun onUsbServiceEvent(event: UsbServiceEvent) {
                    events += event
                }
            },
            object : IUsbServiceCommandCallback {
                override fun onCompleteResponse(event: UsbCommandEvent) {
                    completed += event.command
                }
            },
            null
        )
    }

    /** The USB devices the service reports, as the USB select screen asks for them. */
    fun devices(): List<UsbDevice> {
        service.sendMeConnectedUsbDevicesList()
        await { events.any { it is UsbEventConnectedUsbDevices } }
        return events.filterIsInstance<UsbEventConnectedUsbDevices>().last().connectedDevices
    }

    /** Opens [device] (permission granted beforehand); true once the service reports it ready. */
    fun open(device: UsbDevice): Boolean {
        service.requestPermissionForUsbConnection(device)
        return await { events.any { it is UsbEventSensorReadyForOperation } }
    }

    /** Sends [command] and returns it once the service reports it complete. */
    fun <T : BaseUsbCommand> request(command: T): T {
        service.sendCommand(command)
        check(await { command in completed }) { "no complete answer to ${command.formCommandToSend()}" }
        return command
    }

    /** Sends [first] (e.g. the password before [last]) and returns [last] once it is complete. */
    fun <T : BaseUsbCommand> requestChain(first: BaseUsbCommand, last: T): T {
        service.sendCommand(first)
        check(await { last in completed }) { "no complete answer to ${last.formCommandToSend()}" }
        return last
    }

    /** Runs the main looper (its clock too) until [done] or about [timeoutMs] have passed. */
    fun await(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(5)
        }
        return done()
    }
}
