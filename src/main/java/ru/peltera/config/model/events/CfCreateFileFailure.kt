/*
 * Singleton create-file failure carrying the failed-to-create-file message resource id.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CfCreateFileFailure : CreateFileResultFailure(R.string.failed_to_create_file)
