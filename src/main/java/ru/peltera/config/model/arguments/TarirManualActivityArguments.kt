/*
 * Activity-level counterpart of the fragment arguments: the optional file URI string travels as an
 * Intent extra. addToIntent writes it, from reads it, and toIntent builds a new Intent around
 * addToIntent.
 */
package ru.peltera.config.model.arguments

import android.content.Intent

import ru.peltera.config.ui.base.mvp.arguments.BaseActivityArgument

class TarirManualActivityArguments(
    val tarirFileUri: String?
) : BaseActivityArgument {

    companion object {
        private const val TARIR_FILE_URI_KEY = "tarirovka_file_uri"

        fun from(intent: Intent): TarirManualActivityArguments {
            // getStringExtra returns null when the extra is absent, which matches the nullable
            // property.
            return TarirManualActivityArguments(
                tarirFileUri = intent.getStringExtra(TARIR_FILE_URI_KEY)
            )
        }
    }

    override fun addToIntent(intent: Intent): Intent {
        return intent.apply {
            putExtra(TARIR_FILE_URI_KEY, tarirFileUri)
        }
    }

    override fun toIntent(): Intent {
        return Intent().apply {
            addToIntent(this)
        }
    }
}
