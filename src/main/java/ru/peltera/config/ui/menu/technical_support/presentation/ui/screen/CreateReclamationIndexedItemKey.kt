/*
 * Adapts a two-argument key function into an index-only one by looking the item up in items.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

fun createReclamationIndexedItemKey(key: (index : Int, item: Any?) -> Any, items: List<TechnicalSupportViewModel.MetaData>) : (Int) -> Any {
    // Throws if index is outside items.
    return { index ->
        key(index, items[index])
    }
}
