/*
 * Base for save failures, where errorMessage holds a string resource id for display.
 */
package ru.peltera.config.model.events

abstract class SavedFileResultFailure(val errorMessage: Int) : SavedFileResult()
