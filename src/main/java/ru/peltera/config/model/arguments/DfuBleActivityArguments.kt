/*
 * Packs a BLE device type and a MAC address into Intent extras and restores them; from and
 * addToIntent share the private key constants, so both directions use the same keys.
 */
package ru.peltera.config.model.arguments

import android.content.Intent

import ru.peltera.config.ui.base.mvp.arguments.BaseActivityArgument

class DfuBleActivityArguments(
    val bleDeviceType: String,
    val macAddress: String
) : BaseActivityArgument {

    companion object {
        private const val BLE_DEVICE_TYPE_KEY = "paramDeviceType"
        private const val MAC_ADDRESS_KEY = "paramDeviceAddress"

        fun from(intent: Intent): DfuBleActivityArguments {
            // Absent extras become empty strings, so neither property is ever null.
            val bleDeviceType = intent.getStringExtra(BLE_DEVICE_TYPE_KEY) ?: ""
            val macAddress = intent.getStringExtra(MAC_ADDRESS_KEY) ?: ""

            return DfuBleActivityArguments(bleDeviceType, macAddress)
        }
    }

    override fun addToIntent(intent: Intent): Intent {
        // apply changes the caller's intent and returns that same instance, not a copy.
        val newIntent = intent.apply {
            putExtra(BLE_DEVICE_TYPE_KEY, bleDeviceType)
            putExtra(MAC_ADDRESS_KEY, macAddress)
        }

        return newIntent
    }

    override fun toIntent(): Intent {
        return addToIntent(Intent())
    }
}
