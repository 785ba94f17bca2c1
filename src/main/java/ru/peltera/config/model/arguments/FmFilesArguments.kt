/*
 * Passes an integer category title and a directory name as fragment arguments through a Bundle;
 * addToBundle or toBundle writes them, and fromBundle reads them back.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class FmFilesArguments(
    val categoryTitle: Int,
    val dirName: String
) : BaseFragmentArgument {

    companion object {

        fun fromBundle(bundle: Bundle): FmFilesArguments {
            // When the keys are missing, the title defaults to -1 and the directory to "".
            val categoryId = bundle.getInt("categoryTitle", -1)
            val dirName = bundle.getString("dirName", "")

            return FmFilesArguments(categoryId, dirName)
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putInt("categoryTitle", categoryTitle)
            putString("dirName", dirName)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
