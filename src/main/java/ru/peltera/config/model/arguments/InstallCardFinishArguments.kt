/*
 * Wraps an optional PDF file URI as a fragment argument. addToBundle writes it into a given
 * Bundle, toBundle does the same into a new one, and fromBundle reads it back.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class InstallCardFinishArguments(val pdfFileUri: String?) : BaseFragmentArgument {
    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("pdf_file_uri", pdfFileUri)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }

    companion object {
        /**
         * A missing key and a stored null both give a null pdfFileUri.
         */
        fun fromBundle(bundle: Bundle): InstallCardFinishArguments {
            return InstallCardFinishArguments(
                    pdfFileUri = bundle.getString("pdf_file_uri", null)
            )
        }
    }
}
