/*
 * Moves a scanned device's name, MAC address and type through Intent extras; from fills gaps with
 * placeholder values instead of failing, and toString gives a one-line summary.
 */
package ru.peltera.config.model.arguments

import android.content.Intent

import ru.peltera.config.ui.base.mvp.arguments.BaseActivityArgument

class FinishQrScanArguments(
    val deviceName: String,
    val macAddress: String,
    val deviceType: Int
) : BaseActivityArgument {

    companion object {

        fun from(intent: Intent): FinishQrScanArguments {
            // Missing extras fall back to "defaultName", "..." and -1, so a null check cannot tell
            // a placeholder from real data.
            val deviceName = intent.getStringExtra("deviceName") ?: "defaultName"
            val macAddress = intent.getStringExtra("macAddress") ?: "..."
            val deviceType = intent.getIntExtra("deviceType", -1)

            return FinishQrScanArguments(deviceName, macAddress, deviceType)
        }

    }

    override fun addToIntent(intent: Intent): Intent {
        return intent.apply {
            putExtra("deviceName", deviceName)
            putExtra("deviceType", deviceType)
            putExtra("macAddress", macAddress)
        }
    }

    override fun toIntent(): Intent {
        return addToIntent(Intent())
    }

    override fun toString(): String {
        // For example, name A, address B and type 2 give "deviceName=A | macAddress=B |
        // deviceType=2".
        return "deviceName=" + deviceName + " | " +
                "macAddress=" + macAddress + " | " +
                "deviceType=" + deviceType
    }
}
