/*
 * Turns an (index, item) key function into the index-only key lazy lists take, looking up each
 * item by its index.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class FilterGroupItemKey(private val key: (Int, Any) -> Any,
                                 private val items: List<Any>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
