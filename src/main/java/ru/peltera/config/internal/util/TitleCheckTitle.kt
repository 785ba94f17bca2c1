package ru.peltera.config.internal.util

/**
 * All fields default to null, so any may be left unset.
 */
data class TitleCheckTitle(var textRes: Int? = null,
                           var text: String? = null,
                           var colorRes: Int? = null,
                           var colorAttrRes: Int? = null)
