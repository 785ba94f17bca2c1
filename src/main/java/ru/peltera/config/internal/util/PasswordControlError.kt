package ru.peltera.config.internal.util

/**
 * Each field stays null unless the error block assigns it.
 */
data class PasswordControlError(
    var enabled: Boolean? = null,
    var errorRes: Int? = null,
    var error: String? = null,
    var colorRes: Int? = null,
    var colorAttrRes: Int? = null,
)
