package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import kotlin.jvm.functions.Function1

class ItemContentTypeLambda(private val items: List<Any?>) : Function1<Int, Any?> {
    // The item is only read; no content type is assigned.
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here.
        items[index]
        return null
    }
}
