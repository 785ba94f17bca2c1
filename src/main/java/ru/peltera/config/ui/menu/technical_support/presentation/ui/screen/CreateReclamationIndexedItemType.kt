/*
 * Builds an index-to-type lambda that returns null for every index.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

fun createReclamationIndexedItemType(items: List<TechnicalSupportViewModel.MetaData>) : (Int) -> Any? {
    return { index ->
        items[index]
        // items[index] is evaluated first, so an out-of-range index still throws.
        null
    }
}
