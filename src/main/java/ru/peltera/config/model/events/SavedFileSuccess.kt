package ru.peltera.config.model.events

/**
 * Successful save outcome that holds the saved file's name as a plain string.
 */
class SavedFileSuccess(val fileName: String) : SavedFileResult()
