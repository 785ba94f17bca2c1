/*
 * Pairs an integer index with a title string for one note.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.other

data class NotesItem(
    val index : Int,
    val title: String
)
