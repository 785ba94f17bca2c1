/*
 * Stores a directory name and a file name in a Bundle and restores them; the reader returns null
 * for incomplete input rather than filling in defaults.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class FileMangerDiagramArgs(
    val dirName: String,
    val fileName: String
) : BaseFragmentArgument {

    companion object {
        fun fromBundleNullable(bundle: Bundle): FileMangerDiagramArgs? {
            val dirName = bundle.getString("fileManagerDirName")
            val fileName = bundle.getString("fileManagerFileName")

            // Blank names count as missing too, so a bundle holding "" or only spaces for either
            // key yields null.
            if (dirName.isNullOrBlank() || fileName.isNullOrBlank()) {
                return null
            }

            return FileMangerDiagramArgs(dirName, fileName)
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("fileManagerDirName", dirName)
            putString("fileManagerFileName", fileName)
        }
    }

    override fun toBundle(): Bundle {
        // toBundle reuses addToBundle on a fresh Bundle, so both paths write the same keys.
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
