package ru.peltera.config.internal.util

import kotlin.text.Regex

/**
 * Each field stays null unless the text block assigns it.
 */
data class PasswordControlText(
    var textRes: Int? = null,
    var text: String? = null,
    var colorRes: Int? = null,
    var colorAttrRes: Int? = null,
    var inputType: Int? = null,
    var digitsRegex: Regex? = null,
)
