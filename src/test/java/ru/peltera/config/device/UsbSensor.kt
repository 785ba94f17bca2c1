package ru.peltera.config.device

import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import android.os.Parcelable
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUsbDeviceConnection
import org.robolectric.shadows.ShadowUsbRequest

/**
 * Stand-in for a USB-RS485 adapter with sensors on its bus: the engine shared by the USB sensors.
 * [plugIn] makes Robolectric's ShadowUsbManager list a USB-serial device (one interface, bulk OUT
 * and bulk IN endpoints), with permission granted unless told otherwise. What the app writes
 * ([ShadowRs485Connection] sees each bulk transfer) is a frame 0x31, address, command, [a5 1b c7],
 * content, CRC8-Maxim; the sensor at that address answers 0x3E, address, command, data, CRC8-Maxim,
 * read by the app's reader ([ShadowRs485Request]).
 * "31 ff" (who is on the bus) is answered with the bare addresses; [framing] is how the chip hands
 * each answer to the reader (whole by default; a test may split or spoil it). Tests using it declare
 * @Config(shadows = [ShadowRs485Connection::class, ShadowRs485Request::class]).
 */
class UsbRs485Adapter(vararg sensors: UsbSensor) {
    val sensors = sensors.toMutableList()

    /** Every frame the app wrote, as hex, in order. */
    val received = mutableListOf<String>()

    var framing: (ByteArray) -> List<ByteArray> = { listOf(it) }

    val device: UsbDevice = run {
        val bulkOut = UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)
        val bulkIn = UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)
        val data = UsbInterface(0, 0, "RS485", UsbConstants.USB_CLASS_CDC_DATA, 0, 0).apply {
            setEndpoints(arrayOf<Parcelable>(bulkOut, bulkIn))
        }
        val configuration = UsbConfiguration(1, "RS485", 0x80, 50).apply { setInterfaces(arrayOf<Parcelable>(data)) }
        UsbDevice.Builder(
            "/dev/bus/usb/001/002", 0x0403, 0x6015, 0, 0, 0, "Peltera", "USB-RS485", "1.0",
            arrayOf(configuration), "RS485-0001", false, false, false, false, false
        ).build(object : android.hardware.usb.IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "RS485-0001"
        })
    }

    /** Plugs the adapter in; without [permission] the app must ask the user for it first. */
    fun plugIn(permission: Boolean = true): UsbRs485Adapter {
        current = this
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, permission)
        return this
    }

    fun unplug() {
        shadowOf(usbManager()).removeUsbDevice(device)
        if (current === this) current = null
    }

    internal fun receive(connection: ShadowRs485Connection, frame: ByteArray) {
        received += frame.hex()
        val answer = answer(frame) ?: return
        framing(answer).forEach { connection.deliver(it) }
    }

    private fun answer(frame: ByteArray): ByteArray? {
        if (frame.size < 2 || frame[0] != 0x31.toByte()) return null
        if (frame[1] == 0xFF.toByte()) return sensors.flatMap { it.busAddresses() }.map { it.toByte() }.toByteArray()
        if (frame.size < 4 || crc8(frame.copyOf(frame.size - 1)) != frame.last()) return null
        val address = frame[1].toInt() and 0xFF
        val command = frame[2].toInt() and 0xFF
        var content = frame.copyOfRange(3, frame.size - 1)
        if (content.size >= 3 && content.copyOf(3).contentEquals(SPECIAL)) content = content.copyOfRange(3, content.size)
        val sensor = sensors.firstOrNull { address in it.busAddresses() } ?: return null
        val reply = sensor.answer(address, command, content) ?: return null
        val body = byteArrayOf(0x3E, address.toByte(), reply.command.toByte()) + reply.data
        return body + crc8(body)
    }

    companion object {
        /** The adapter plugged in now; the shadow connection hands it what the app writes. */
        var current: UsbRs485Adapter? = null

        private val SPECIAL = byteArrayOf(0xA5.toByte(), 0x1B, 0xC7.toByte())

        fun usbManager() = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager

        /** CRC8-Maxim (Dallas 1-Wire): reflected polynomial 0x8C, initial value 0. */
        fun crc8(bytes: ByteArray): Byte {
            var crc = 0
            for (b in bytes) {
                var x = (crc xor (b.toInt() and 0xFF))
                repeat(8) { x = if (x and 1 != 0) (x ushr 1) xor 0x8C else x ushr 1 }
                crc = x
            }
            return crc.toByte()
        }
    }
}

/** One answer frame's command code and data bytes. */
class UsbReply(val command: Int, val data: ByteArray = ByteArray(0))

/**
 * A sensor on the RS-485 bus, with its network address and password; the family answers the
 * commands. Password: f7 sets it (0 deletes it) when none is installed or it was entered, f8 enters
 * it; a guarded write needs it entered first (the app sends f8 right before), otherwise the answer
 * is the error code fd.
 */
abstract class UsbSensor(var address: Int) {
    var password: Int? = null
    private var entered = false

    abstract fun answer(command: Int, content: ByteArray): UsbReply?

    /** The addresses the sensor answers at (a TD-600 adds one for its angle). */
    open fun busAddresses() = listOf(address)

    open fun answer(address: Int, command: Int, content: ByteArray): UsbReply? = answer(command, content)

    protected fun passwordCommand(command: Int, content: ByteArray): UsbReply? = when (command) {
        0xF7 -> guard(0xF7) { password = content.u32().takeIf { it != 0 } }
        0xF8 -> if (password == null || content.u32() == password) { entered = password != null; UsbReply(0xF8) } else UsbReply(0xFD)
        0xFB -> { address = content.firstOrNull()?.toInt()?.and(0xFF) ?: address; null }
        else -> null
    }

    /** Runs [change] and echoes [command] when the password allows it, else answers fd. */
    protected fun guard(command: Int, data: ByteArray = ByteArray(0), change: () -> Unit): UsbReply =
        if (password == null || entered) {
            entered = false
            change()
            UsbReply(command, data)
        } else UsbReply(0xFD)
}

/**
 * Robolectric shadow of the USB connection that hands each bulk transfer to the plugged adapter and
 * keeps the adapter's answer frames for [ShadowRs485Request], whole, as the adapter chip sends them.
 */
@Implements(UsbDeviceConnection::class)
class ShadowRs485Connection : ShadowUsbDeviceConnection() {
    internal val incoming = LinkedBlockingQueue<ByteArray>()
    internal var request: UsbRequest? = null

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint?, buffer: ByteArray, length: Int, timeout: Int): Int {
        UsbRs485Adapter.current?.receive(this, buffer.copyOf(length))
        return length
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint?, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        UsbRs485Adapter.current?.receive(this, buffer.copyOfRange(offset, offset + length))
        return length
    }

    @Implementation
    override fun requestWait(): UsbRequest? = request

    @Implementation
    override fun requestWait(timeout: Long): UsbRequest? = request

    internal fun deliver(frame: ByteArray) = incoming.put(frame)
}

/** Robolectric shadow of the read request: each queue() takes one whole answer frame of the adapter. */
@Implements(UsbRequest::class)
class ShadowRs485Request : ShadowUsbRequest() {
    @RealObject
    private lateinit var real: UsbRequest
    private var connection: ShadowRs485Connection? = null

    @Implementation
    override fun initialize(connection: UsbDeviceConnection, endpoint: UsbEndpoint): Boolean {
        this.connection = Shadow.extract<ShadowRs485Connection>(connection).also { it.request = real }
        return true
    }

    @Implementation
    override fun queue(buffer: ByteBuffer, length: Int): Boolean {
        val frame = connection?.incoming?.take() ?: return false
        if (frame.isEmpty()) return false
        buffer.put(frame, 0, minOf(frame.size, length, buffer.remaining()))
        return true
    }

    @Implementation
    override fun queue(buffer: ByteBuffer): Boolean = queue(buffer, buffer.remaining())

    @Implementation
    override fun close() {
        connection?.deliver(ByteArray(0))
        connection = null
    }
}

fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

/** Big-endian 32-bit value of the first 4 bytes (0 when shorter), as the app writes a password. */
fun ByteArray.u32(): Int = if (size < 4) 0 else (0 until 4).fold(0) { acc, i -> (acc shl 8) or (this[i].toInt() and 0xFF) }
