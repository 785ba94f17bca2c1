/*
 * Sealed root of create-file outcomes: one success class plus failure subclasses.
 */
package ru.peltera.config.model.events

sealed class CreateFileResult
