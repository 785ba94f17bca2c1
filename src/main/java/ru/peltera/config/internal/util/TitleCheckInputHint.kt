/*
 * Holds an input hint, as a resource id or a string, plus color settings, all nullable and
 * settable from Java.
 */
package ru.peltera.config.internal.util

data class TitleCheckInputHint(@JvmField var hintRes: Int? = null,
                               @JvmField var hint: String? = null,
                               var colorRes: Int? = null,
                               @JvmField var colorAttrRes: Int? = null) {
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
