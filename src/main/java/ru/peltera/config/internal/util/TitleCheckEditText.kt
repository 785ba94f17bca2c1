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
    @JvmField var textRes: Int? = null,
    @JvmField var text: String? = null,
    var colorRes: Int? = null,
    @JvmField var colorAttrRes: Int? = null,
    @JvmField var inputType: Int? = null,
    @JvmField var digitsRegex: Regex? = null,
    @JvmField var maxLength: Int? = null,
    @JvmField var maxLengthIntegerRes: Int? = null
) {
    fun setTextRes(value: Int?) {
        textRes = value
    }

    fun setText(value: String?) {
        text = value
    }

    fun setColorAttrRes(value: Int?) {
        colorAttrRes = value
    }

    fun setInputType(value: Int?) {
        inputType = value
    }

    fun setDigitsRegex(value: Regex?) {
        digitsRegex = value
    }

    fun setMaxLength(value: Int?) {
        maxLength = value
    }

    fun setMaxLengthIntegerRes(value: Int?) {
        maxLengthIntegerRes = value
    }
}
