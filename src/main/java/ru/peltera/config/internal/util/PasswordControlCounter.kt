/*
 * Holds optional counter settings, each null until set; the explicit setters give Java callers
 * set-style methods for the @JvmField fields, which get no generated accessors.
 */
package ru.peltera.config.internal.util

data class PasswordControlCounter(
    @JvmField var enabled: Boolean? = null,
    var colorRes: Int? = null,
    @JvmField var colorAttrRes: Int? = null,
    @JvmField var maxLength: Int? = null,
    @JvmField var maxLengthIntegerRes: Int? = null,
) {
    fun setEnabled(value: Boolean?) {
        enabled = value
    }

    fun setColorAttrRes(value: Int?) {
        colorAttrRes = value
    }

    fun setMaxLength(value: Int?) {
        maxLength = value
    }

    fun setMaxLengthIntegerRes(value: Int?) {
        maxLengthIntegerRes = value
    }
}
