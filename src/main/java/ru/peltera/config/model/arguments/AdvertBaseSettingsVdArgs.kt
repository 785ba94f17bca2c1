/*
 * Packs a virtual device index and an advert base firmware version into a Bundle and rebuilds the
 * object from one, with toBundle and from using the same string keys.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

/** Аргументы класса настроек Рекламной базы с помощью VirtualDevice */
data class AdvertBaseSettingsVdArgs(
    val virtualDeviceIndex: Int,
    val advertBaseFirmwareVersion: Int)
{
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("virtualDeviceIndex", virtualDeviceIndex)
        bundle.putInt("advertBaseFirmwareVersion", advertBaseFirmwareVersion)
        return bundle
    }

    companion object {
        /**
         * If a key is absent from the bundle, getInt returns 0, so that field is restored as 0.
         */
        fun from(bundle: Bundle): AdvertBaseSettingsVdArgs {
            return AdvertBaseSettingsVdArgs(
                bundle.getInt("virtualDeviceIndex"),
                bundle.getInt("advertBaseFirmwareVersion")
            )
        }
    }
}
