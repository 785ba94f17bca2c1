package ru.peltera.config.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.UUID
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for a BLE sensor: the engine shared by every family. It advertises under its name
 * with manufacturer data (company 0x0F16, right after the flags, as the sensors do), accepts a
 * GATT connection through Robolectric's ShadowBluetoothDevice/ShadowBluetoothGatt, offers the UART
 * service 6E400001-B5A3-F393-E0A9-<suffix> (write characteristic …0002…, notify characteristic
 * …0003… with its CCCD), gathers the written chunks into "\r"-terminated command lines and hands
 * each line to the family's [answer]; the reply goes back as notifications of at most 20 bytes.
 * Every callback reaches the app on the main looper, as a real link delivers them later than the
 * call that caused them: tests idle the main looper (shadowOf(getMainLooper()).idle()).
 */
abstract class BleSensor(val name: String, val address: String) {

    /** Signal strength the scan results and readRemoteRssi report. */
    var rssi: Int = -60

    /** Password of the sensor (SP sets, deletes and checks it); null while none is installed. */
    val lock = PasswordLock()

    /** Every command line the app sent, in order, without the trailing "\r". */
    val received = mutableListOf<String>()

    /** Manufacturer-specific advertising bytes (after the company id); the family lays them out. */
    protected abstract fun manufacturerData(): ByteArray

    /** The reply line (without "\r") to one command line, or null when the sensor stays silent. */
    protected abstract fun answer(command: SensorCommand): String?

    private val main = Handler(Looper.getMainLooper())
    private var link: Link? = null
    private var serviceSuffix = NORDIC_SUFFIX

    val isConnected: Boolean get() = link != null

    /** False: the sensor offers a battery service instead of its UART service (a connect the app can't use). */
    var offersUart = true

    /**
     * Puts the sensor on air: Bluetooth on, the device known to the adapter under [name], its
     * advertisement waiting for the next scan, and a GATT server behind it.
     */
    fun turnOn(suffix: String = NORDIC_SUFFIX): BleSensor {
        serviceSuffix = suffix
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> attach(gatt) }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(scanResult(device))
        return this
    }

    /** Sends the current advertisement to every scan running now (live data in the search list). */
    fun advertise() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val result = scanResult(adapter.getRemoteDevice(address))
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { callback ->
            main.post { callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }
    }

    /** The sensor drops the link (out of range, reboot): the app gets STATE_DISCONNECTED. */
    fun dropConnection() {
        link?.let { shadowOf(it.gatt).notifyDisconnection(address) }
    }

    /** Sends a line the app did not ask for (streams such as a black box, or a late answer). */
    protected fun send(line: String) {
        link?.notify(line + SUFFIX)
    }

    /**
     * Streams a black box the way the sensors do: a header "TR:1:<packages>,SR:1:<last package>",
     * then one line "L:<package>:<place>:<time>,v,v,…," per package (each a time and its values).
     */
    protected fun sendLog(packages: List<Pair<Long, List<Int>>>) {
        send("TR:1:${packages.size},SR:1:${packages.size}")
        packages.forEachIndexed { i, (time, values) ->
            send("L:${i + 1}:${i + 1}:$time," + values.joinToString("") { "$it," })
        }
    }

    /** Advertising record: flags, manufacturer data, complete local name. */
    fun advertisingRecord(): ByteArray {
        val data = manufacturerData()
        val nameBytes = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x16, 0x0F) + data +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
    }

    private fun scanResult(device: BluetoothDevice) =
        ScanResult(device, ScanRecord.parseFromBytes(advertisingRecord()), rssi, SystemClock.elapsedRealtimeNanos())

    private fun attach(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val service = BluetoothGattService(if (offersUart) uuid(1) else BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            uuid(2),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val notify = BluetoothGattCharacteristic(uuid(3), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(
            BluetoothGattDescriptor(
                CCCD,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        shadow.setRssi(rssi)
        val newLink = Link(gatt, shadow.gattCallback, write, notify)
        shadow.setGattCallback(newLink)
    }

    private fun uuid(n: Int) = UUID.fromString("6E40000$n-B5A3-F393-E0A9-$serviceSuffix")

    private fun onLine(line: String) {
        received += line
        answer(SensorCommand(line))?.let { send(it) }
    }

    /**
     * Sits between the shadow GATT and the app's callback: sees what the app writes, forwards
     * every callback on the main looper and sends the notifications.
     */
    private inner class Link(
        val gatt: BluetoothGatt,
        private val app: BluetoothGattCallback,
        private val write: BluetoothGattCharacteristic,
        private val notifyCharacteristic: BluetoothGattCharacteristic,
    ) : BluetoothGattCallback() {
        private val pending = StringBuilder()
        private var notifying = false

        fun notify(text: String) {
            text.toByteArray().toList().chunked(MTU_PAYLOAD).forEach { chunk ->
                val bytes = chunk.toByteArray()
                main.post {
                    if (notifying && link === this) {
                        notifyCharacteristic.value = bytes
                        app.onCharacteristicChanged(gatt, notifyCharacteristic, bytes)
                    }
                }
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                link = this
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && link === this) {
                link = null
                notifying = false
                pending.clear()
            }
            // A client the app has closed gets no more callbacks, as on a phone.
            main.post { if (!shadowOf(gatt).isClosed) app.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            main.post { app.onServicesDiscovered(gatt, status) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.uuid == CCCD) {
                notifying = descriptor.value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true
            }
            main.post { app.onDescriptorWrite(gatt, descriptor, status) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // The value is read now: the app sets the next chunk into the same characteristic.
            val chunk = if (characteristic.uuid == write.uuid) characteristic.value?.let { String(it) } else null
            main.post {
                app.onCharacteristicWrite(gatt, characteristic, status)
                if (chunk != null) {
                    pending.append(chunk)
                    while (true) {
                        val end = pending.indexOf(SUFFIX)
                        if (end < 0) break
                        val line = pending.substring(0, end)
                        pending.delete(0, end + 1)
                        onLine(line)
                    }
                }
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            main.post { app.onReadRemoteRssi(gatt, this@BleSensor.rssi, status) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            main.post { app.onMtuChanged(gatt, mtu, status) }
        }
    }

    companion object {
        const val SUFFIX = "\r"
        const val NORDIC_SUFFIX = "E50E24DCCA9E"
        const val MTU_PAYLOAD = 20
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        val BATTERY: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
    }
}

/**
 * One command line as the app sends it: "NAME,KEY:type:value,FLAG,…". Values keep any ':' after
 * the type; a field without ':' is a flag (value "").
 */
class SensorCommand(val line: String) {
    val name: String = line.substringBefore(',')
    val params: Map<String, String> = line.split(',').drop(1).associate { field ->
        val parts = field.split(':', limit = 3)
        parts[0] to (parts.getOrNull(2) ?: parts.getOrNull(1) ?: "")
    }

    operator fun get(key: String): String? = params[key]
    fun has(key: String) = key in params
    fun int(key: String): Int? = params[key]?.trim()?.toIntOrNull()
    fun float(key: String): Float? = params[key]?.trim()?.toFloatOrNull()

    /** Params whose key is [prefix] followed by a number (e.g. "DN3"), keyed by that number. */
    fun indexed(prefix: String): Map<Int, String> = params.mapNotNull { (key, value) ->
        if (key.startsWith(prefix)) key.removePrefix(prefix).toIntOrNull()?.let { it to value } else null
    }.toMap()

    override fun toString() = line
}

/** Builds a reply line "HEAD,KEY:type:value,…" (type 1 for numbers, 3 for text); nulls are left out. */
fun reply(head: String, vararg params: Pair<String, Any?>): String = reply(head, params.toList())

fun reply(head: String, params: List<Pair<String, Any?>>): String = buildString {
    append(head)
    for ((key, value) in params) {
        when (value) {
            null -> {}
            is Boolean -> append(",$key:1:${if (value) 1 else 0}")
            is Number -> append(",$key:1:$value")
            else -> append(",$key:3:$value")
        }
    }
}

/**
 * The sensor password. "SP,PN:1:<new>[,PW:1:<current>]" installs, changes or (new "0") deletes it
 * when no password is installed or the current one is given; "SP,PN:1:0" alone thus tells the app
 * whether a password is installed (APO: none, APE: installed).
 */
class PasswordLock {
    var password: String? = null

    /** True when a command may change settings: no password installed or the right one sent. */
    fun accepts(command: SensorCommand): Boolean = password == null || command["PW"] == password

    fun handle(command: SensorCommand): String {
        val new = command["PN"] ?: return "APE,PW:1:NO"
        if (password != null && command["PW"] != password) return "APE,PW:1:NO"
        password = new.takeUnless { it == "0" || it.isEmpty() }
        return "APO,PW:1:OK"
    }

    /** Reply of a guarded setting: [ok] after [change] when the password fits, else "[fail],PW:1:NO". */
    inline fun guard(command: SensorCommand, ok: String, fail: String, change: () -> Unit): String =
        if (accepts(command)) {
            change()
            "$ok,PW:1:OK"
        } else {
            "$fail,PW:1:NO"
        }
}

/** Little-endian bytes of [value] ([count] bytes), as the advertising data carries its numbers. */
fun le(value: Int, count: Int): ByteArray = ByteArray(count) { (value shr (8 * it)).toByte() }
