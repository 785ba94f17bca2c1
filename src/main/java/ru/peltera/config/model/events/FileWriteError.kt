/*
 * Singleton saved-file failure whose message says writing the file failed.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object FileWriteError : SavedFileResultFailure(R.string.file_write_error)
