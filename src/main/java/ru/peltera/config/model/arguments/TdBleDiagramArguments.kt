/*
 * Combines a device name with optional file-manager diagram arguments in one Bundle. addToBundle
 * writes the name and, if the nested object is present, lets it add its own entries to the same
 * Bundle. from reads both back.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TdBleDiagramArguments(
    val deviceName: String,
    val fromFileManagerArgs: FileMangerDiagramArgs?
) : BaseFragmentArgument {
    companion object {
        fun from(bundle: Bundle): TdBleDiagramArguments {
            // A missing name reads as defaultName.
            val deviceName = bundle.getString("deviceName", "defaultName")
            // FileMangerDiagramArgs.fromBundleNullable reads the same shared Bundle and decides
            // whether the nested arguments come back as null.
            val fileManagerArgs = bundle.run { FileMangerDiagramArgs.fromBundleNullable(bundle) }
            return TdBleDiagramArguments(
                deviceName = deviceName,
                fromFileManagerArgs = fileManagerArgs
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("deviceName", deviceName)
            fromFileManagerArgs?.addToBundle(this)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
