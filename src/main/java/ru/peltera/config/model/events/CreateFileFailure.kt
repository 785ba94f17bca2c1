/*
 * Saved-file failure that reuses the same message resource as CfCreateFileFailure.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CreateFileFailure : SavedFileResultFailure(R.string.failed_to_create_file)
