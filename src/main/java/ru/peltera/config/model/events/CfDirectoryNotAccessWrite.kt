/*
 * Singleton create-file failure whose message says the directory cannot be written.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CfDirectoryNotAccessWrite : CreateFileResultFailure(R.string.direcctory_not_access_write)
