/*
 * Pairs an integer value with the title shown for it in a spinner.
 */
package ru.peltera.config.model.list_item

data class SpinnerThDateFormatItem(
    val value: Int,
    val title: String
)
