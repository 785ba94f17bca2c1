/*
 * Maps an index to a key by calling the key function with that index and the item stored there.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import kotlin.jvm.functions.Function1

class ItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items : List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
