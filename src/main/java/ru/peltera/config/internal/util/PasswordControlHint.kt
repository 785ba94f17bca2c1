package ru.peltera.config.internal.util

/**
 * Each field stays null unless the hint block assigns it.
 */
data class PasswordControlHint(
    var hintRes: Int? = null,
    var hint: String? = null,
    var colorRes: Int? = null,
    var colorAttrRes: Int? = null
)
