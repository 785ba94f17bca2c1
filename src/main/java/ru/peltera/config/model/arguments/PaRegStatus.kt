/*
 * Lists the registration statuses that the argument classes store by name, with FIRST as their
 * fallback.
 */
package ru.peltera.config.model.arguments

enum class PaRegStatus {
    FIRST, ADD_NEW, EDIT
}
