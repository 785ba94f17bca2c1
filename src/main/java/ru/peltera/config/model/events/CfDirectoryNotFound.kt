/*
 * Singleton create-file failure whose message says the directory was not found.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CfDirectoryNotFound : CreateFileResultFailure(R.string.directory_not_found)
