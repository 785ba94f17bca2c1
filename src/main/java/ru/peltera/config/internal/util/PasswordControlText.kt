/*
 * Holds optional text settings, null by default, in a data class whose equals and hashCode follow
 * the current mutable values.
 */
package ru.peltera.config.internal.util

import kotlin.text.Regex

data class PasswordControlText(
    @JvmField var textRes: Int? = null,
    @JvmField var text: String? = null,
    var colorRes: Int? = null,
    @JvmField var colorAttrRes: Int? = null,
    @JvmField var inputType: Int? = null,
    @JvmField var digitsRegex: Regex? = null,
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
}
