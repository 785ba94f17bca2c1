/*
 * Extends the BLE tarirovka table arguments with a USB sensor serial number and network address.
 * It writes its own two ints first, then hands the shared fields to a TdBleTarirTableArguments, so
 * they use the same keys and -1 null encoding. fromBundle reads them back the same way.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

private const val SENSOR_SERIAL_NUMBER_KEY = "serialNumber"
private const val NETWORK_ADDRESS_KEY = "network_address_key"

class TdUsbTarirTableArguments(
    val sensorSerialNumber: Int,
    val networkAddress: Int,
    val tarirFileUri: String,
    val tarirType: String?,
    val step: Int?,
    val initialTankLevel: Int?,
): BaseFragmentArgument {

    /**
     * Same rule as the BLE version: true if the step, the type or the initial level is set.
     */
    val isNewTarirovka get() = step != null || tarirType != null || initialTankLevel != null

    override fun toBundle(): Bundle {
        return addToBundle(Bundle())
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.apply {
            putInt(SENSOR_SERIAL_NUMBER_KEY, sensorSerialNumber)
            putInt(NETWORK_ADDRESS_KEY, networkAddress)
        }
        // The BLE helper writes into the same bundle and returns it, so all six values end up in
        // one Bundle.
        return TdBleTarirTableArguments(
            tarirFileUri = tarirFileUri,
            tarirType = tarirType,
            step = step,
            initialTankLevel = initialTankLevel,
        ).addToBundle(bundle)
    }

    companion object {
        fun fromBundle(bundle: Bundle): TdUsbTarirTableArguments {
            // Because parsing goes through the BLE reader, a stored step of 0 comes back as null
            // there too.
            val args = TdBleTarirTableArguments.fromBundle(bundle)
            return TdUsbTarirTableArguments(
                sensorSerialNumber = bundle.getInt(SENSOR_SERIAL_NUMBER_KEY),
                networkAddress = bundle.getInt(NETWORK_ADDRESS_KEY),
                tarirFileUri = args.tarirFileUri,
                tarirType = args.tarirType,
                step = args.step,
                initialTankLevel = args.initialTankLevel,
            )
        }
    }
}
