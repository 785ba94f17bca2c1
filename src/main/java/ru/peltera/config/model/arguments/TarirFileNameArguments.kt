/*
 * Holds a directory URI as a string and moves it in and out of a Bundle under the directory_uri
 * key. A missing key reads back as an empty string.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TarirFileNameArguments(
    val directoryUriString: String
) : BaseFragmentArgument {

    companion object {
        fun fromBundle(bundle: Bundle) = TarirFileNameArguments(
            directoryUriString = bundle.getString("directory_uri", "")
        )
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("directory_uri", directoryUriString)
        }
    }

    override fun toBundle() = addToBundle(Bundle())
}
