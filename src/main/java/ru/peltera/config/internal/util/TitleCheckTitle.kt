/*
 * Holds title text, as a resource id or a string, plus color settings; colorRes relies on its
 * generated property setter.
 */
package ru.peltera.config.internal.util

data class TitleCheckTitle(@JvmField var textRes: Int? = null,
                           @JvmField var text: String? = null,
                           var colorRes: Int? = null,
                           @JvmField var colorAttrRes: Int? = null) {
    fun setTextRes(value: Int?) {
        textRes = value
    }

    fun setText(value: String?) {
        text = value
    }

    fun setColorAttrRes(value: Int?) {
        colorAttrRes = value
    }
}
