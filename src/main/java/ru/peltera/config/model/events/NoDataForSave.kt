/*
 * Singleton saved-file failure whose message says there was no data to save.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object NoDataForSave : SavedFileResultFailure(R.string.empty_data_for_saves)
