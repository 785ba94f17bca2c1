package ru.peltera.config.device

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import no.nordicsemi.android.dfu.DfuBaseService
import org.robolectric.RuntimeEnvironment

/**
 * Stand-in for a sensor in DFU mode (its bootloader): it advertises as "<type>_UPD" at its
 * address (the sensor's address with the last byte one higher, as the bootloader does), which the
 * app's BleDfuScanHandler looks for. It does not take a real Nordic DFU transfer: given the intent
 * with which the app started its DFU service, [update] plays the service's reports (the
 * LocalBroadcastManager broadcasts DfuServiceListenerHelper listens to) from connecting to
 * completed, or [fail] to an error, for the address the intent names.
 */
class DfuBleSensor(name: String = "TD_UPD", address: String = "C4:7F:51:00:01:02") : BleSensor(name, address) {
    /** Firmware images this bootloader took, by the file the app handed over. */
    val updates = mutableListOf<String>()

    override fun manufacturerData(): ByteArray = ByteArray(0)

    override fun answer(command: SensorCommand): String? = null

    /** Plays a successful update for the DFU start [intent]; false if the intent names another device. */
    fun update(intent: Intent): Boolean {
        if (!isForMe(intent)) return false
        val target = intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS)!!
        progress(target, DfuBaseService.PROGRESS_CONNECTING)
        progress(target, DfuBaseService.PROGRESS_STARTING)
        listOf(0, 25, 50, 75, 100).forEach { progress(target, it) }
        progress(target, DfuBaseService.PROGRESS_VALIDATING)
        progress(target, DfuBaseService.PROGRESS_DISCONNECTING)
        updates += (intent.getParcelableExtra<android.net.Uri>(DfuBaseService.EXTRA_FILE_URI)?.toString()
            ?: intent.getStringExtra(DfuBaseService.EXTRA_FILE_PATH) ?: "")
        progress(target, DfuBaseService.PROGRESS_COMPLETED)
        return true
    }

    /** Plays a failed update ([error], e.g. DfuBaseService.ERROR_SERVICE_NOT_FOUND) for the DFU start [intent]. */
    fun fail(intent: Intent, error: Int = DfuBaseService.ERROR_SERVICE_NOT_FOUND): Boolean {
        if (!isForMe(intent)) return false
        val target = intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS)!!
        progress(target, DfuBaseService.PROGRESS_CONNECTING)
        broadcast(
            Intent(DfuBaseService.BROADCAST_ERROR)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, target)
                .putExtra(DfuBaseService.EXTRA_DATA, error)
                .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER)
        )
        return true
    }

    private fun isForMe(intent: Intent) =
        intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS).equals(address, ignoreCase = true)

    private fun progress(target: String, value: Int) = broadcast(
        Intent(DfuBaseService.BROADCAST_PROGRESS)
            .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, target)
            .putExtra(DfuBaseService.EXTRA_DATA, value)
            .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1)
            .putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1)
            .putExtra(DfuBaseService.EXTRA_SPEED_B_PER_MS, 5.0f)
            .putExtra(DfuBaseService.EXTRA_AVG_SPEED_B_PER_MS, 5.0f)
    )

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent)
    }
}
