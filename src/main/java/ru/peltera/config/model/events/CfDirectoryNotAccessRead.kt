/*
 * Singleton create-file failure whose message says the directory cannot be read.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CfDirectoryNotAccessRead : CreateFileResultFailure(R.string.direcctory_not_access_read)
