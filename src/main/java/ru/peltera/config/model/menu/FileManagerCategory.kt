/*
 * Sealed base for file categories; childCount is nullable and may be reassigned after
 * construction.
 */
package ru.peltera.config.model.menu

sealed class FileManagerCategory(
    val title: Int,
    val imageRes: Int,
    var childCount: Int?
)
