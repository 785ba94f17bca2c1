/*
 * Sealed root of save outcomes: SavedFileSuccess or a failure subclass.
 */
package ru.peltera.config.model.events

sealed class SavedFileResult
