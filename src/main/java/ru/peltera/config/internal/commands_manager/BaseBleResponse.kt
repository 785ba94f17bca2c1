/*
 * Base for parsers that receive each parsed param, type and value.
 */
package ru.peltera.config.internal.commands_manager

abstract class BaseBleResponse {

    abstract fun handleParam(
        param: String,
        type: Int,
        value: String
    ) : Boolean
}
