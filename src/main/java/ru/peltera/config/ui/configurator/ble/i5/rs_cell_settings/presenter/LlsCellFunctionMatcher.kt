/*
 * Predicate that accepts an LLS cell parameter exactly when its function value equals the one
 * given at construction.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam

/**
 * Специальный класс для определения функции элемента ЛЛС
 * */
class LlsCellFunctionMatcher(private val llsCellFunction: Int) :
    (I5BleLlsCellParam) -> Boolean {

    override fun invoke(it: I5BleLlsCellParam): Boolean {
        return it.function == llsCellFunction
    }
}
