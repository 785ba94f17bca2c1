/*
 * Gives every filter-group item a null content type; an out-of-range index still throws.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class FilterGroupItemType(private val items: List<Any>): (Int) -> Any? {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
