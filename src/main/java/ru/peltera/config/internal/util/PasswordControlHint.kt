/*
 * Holds optional hint settings, a resource id and a literal string plus colors, all null by
 * default; the setters give Java callers methods for the @JvmField fields.
 */
package ru.peltera.config.internal.util

data class PasswordControlHint(
    @JvmField var hintRes: Int? = null,
    @JvmField var hint: String? = null,
    var colorRes: Int? = null,
    @JvmField var colorAttrRes: Int? = null
) {
    fun setHintRes(value: Int?) {
        hintRes = value
    }

    fun setHint(value: String?) {
        hint = value
    }

    fun setColorAttrRes(value: Int?) {
        colorAttrRes = value
    }
}
