/*
 * Wraps a sensor password as fragment arguments. toBundle creates an empty bundle and fills it
 * through addToBundle, and from restores the password under the same private key.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class ConversionToLitresArguments(
    val sensorPassword: String) : BaseFragmentArgument{

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString(SENSOR_PASSWORD,sensorPassword)
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    companion object {
        private const val SENSOR_PASSWORD = "sensorPassword"

        /**
         * If the entry is missing or null, getString returns the fixed fallback string, so
         * sensorPassword is never null.
         */
        fun from(bundle: Bundle): ConversionToLitresArguments {
            return ConversionToLitresArguments(
                sensorPassword = bundle.getString(SENSOR_PASSWORD,"defaultPassword")
            )
        }
    }
}
