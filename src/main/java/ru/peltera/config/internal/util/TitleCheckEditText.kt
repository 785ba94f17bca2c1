package ru.peltera.config.internal.util

/**
 * You can set the parameters that are important to you and they will change when setting up the [TitleCheckEditText].
 *
 * ## Properties:
 * [textRes] or [text]
 * Id of a text resource or string.
 *
 * [colorRes] or [colorAttrRes]
 *
 * Id of a color resource or color attribute id.
 *
 * [inputType]
 *
 * Defines the type of characters that can be entered in the edit text.
 *
 * [digitsRegex]
 *
 * Only these digits are allowed in the edit text.
 *
 * [maxLength]
 *
 * The maximum number of characters that are allowed for input.
 *
 * [maxLengthIntegerRes]
 *
 * An id of a int resource that will be set as the maximum length.
 *
 */
data class TitleCheckEditText(
    var textRes: Int? = null,
    var text: String? = null,
    var colorRes: Int? = null,
    var colorAttrRes: Int? = null,
    var inputType: Int? = null,
    var digitsRegex: Regex? = null,
    var maxLength: Int? = null,
    var maxLengthIntegerRes: Int? = null
)
