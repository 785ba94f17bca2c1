/*
 * Singleton create-file failure whose message says the file already exists.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CfFileAlreadyExist : CreateFileResultFailure(R.string.file_already_exist)
