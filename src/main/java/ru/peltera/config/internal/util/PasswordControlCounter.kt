package ru.peltera.config.internal.util

/**
 * Fields start null; a counter block sets only what it assigns.
 */
data class PasswordControlCounter(
    var enabled: Boolean? = null,
    var colorRes: Int? = null,
    var colorAttrRes: Int? = null,
    var maxLength: Int? = null,
    var maxLengthIntegerRes: Int? = null,
)
