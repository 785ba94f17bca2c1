/*
 * Saved-file failure that reuses the same file-already-exists message resource as
 * CfFileAlreadyExist.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object FileAlreadyExist : SavedFileResultFailure(R.string.file_already_exist)
