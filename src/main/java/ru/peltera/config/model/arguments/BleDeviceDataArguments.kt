package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

/**
 * Класс аргументов, передаваемых во фрагмент.
 * @param deviceName - имя устройства в BLE;
 * @param macAddress - адрес устройства в BLE.**/
open class BleDeviceDataArguments(
    val deviceName: String,
    val deviceType: Int,
    val macAddress: String) :
    BaseFragmentArgument {

    /** Записывает аргументы в переданный бандл */
    override fun addToBundle(bundle: Bundle): Bundle {
        // Writes into the caller's bundle and returns that same instance, so several arguments can
        // share one bundle.
        return bundle.apply {
            putString(DEVICE_NAME,deviceName)
            putInt(DEVICE_TYPE,deviceType)
            putString(MAC_ADDRESS,macAddress)
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    companion object{

        const val DEVICE_NAME = "deviceName"
        const val DEVICE_TYPE = "deviceType"
        const val MAC_ADDRESS = "macAddress"

        /**
         * Missing keys fall back to placeholders: the name "deviceName", type -1 and address
         * "...". A bundle without these keys still yields an object instead of failing.
         */
        fun from(bundle: Bundle): BleDeviceDataArguments {

            /* Восстанавливаем аргументы из бандла по ключам */
            return BleDeviceDataArguments(
                deviceName = bundle.getString(DEVICE_NAME,"deviceName"),
                deviceType = bundle.getInt(DEVICE_TYPE,-1),
                macAddress = bundle.getString(MAC_ADDRESS,"..."))
        }
    }
}
