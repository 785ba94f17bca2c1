package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

/**
 * Класс аргументов, передаваемых во фрагмент.
 * @param deviceNameStartWith - начало имени устройства в BLE;
 * @param deviceType - тип устройства.**/
class BleSearchArguments(
    val deviceNameStartWith: String,
    val deviceType: Int) : BaseFragmentArgument{

    /** Записывает аргументы в переданный бандл */
    override fun addToBundle(bundle: Bundle): Bundle {
        // Adds to the given bundle and returns that same bundle, so it can be combined with other
        // arguments.
        return bundle.apply {
            putString(DEVICE_NAME_START_WITH,deviceNameStartWith)
            putInt(DEVICE_TYPE,deviceType)
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    companion object {

        private const val DEVICE_NAME_START_WITH = "deviceNameStartWith"
        private const val DEVICE_TYPE = "deviceType"

        /**
         * A missing prefix becomes "defaultNameStart" and a missing type becomes -1. The keys are
         * private, so reading back relies on addToBundle using these same constants.
         */
        fun from(bundle: Bundle): BleSearchArguments {

            /* Восстанавливаем аргументы из бандла по ключам */
            return BleSearchArguments(
                deviceNameStartWith =
                    bundle.getString(DEVICE_NAME_START_WITH,"defaultNameStart"),

                deviceType = bundle.getInt(DEVICE_TYPE,-1),
            )
        }
    }
}
